package com.zallalio.ayb.lib.network;

import com.zallalio.ayb.app.AppConfig2;

/**
 * Base address for the calls made outside the request classes, and the chosen city.
 */
public class HttpUtils {

    /**
     * Ends with "/", so a path is appended as it is.
     */
    public static final String URL = AppConfig2.DEBUG
            ? "https://api-gateway-cust-demo.service.example/"
            : "https://api-gateway-cust.service.example/";

    private static String city = "";

    /**
     * @param city pinyin of the city the user picked
     */
    public static void setCity(String city) {
        HttpUtils.city = city == null ? "" : city;
    }
}
