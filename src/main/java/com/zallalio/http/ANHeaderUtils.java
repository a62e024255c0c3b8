/*
 * Names the kind of the active network connection as a short label. Without a connectivity service
 * it gives UNKNOWN, and without a connected network it gives NONE. Wi-Fi gives WIFI. Other
 * non-mobile types give UNKNOWN. A mobile connection is sorted by its radio subtype into 2G, 3G or
 * 4G.
 */
package com.zallalio.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ANHeaderUtils {
    private static final String NETWORK_NONE = "NONE";
    private static final String NETWORK_WIFI = "WIFI";
    private static final String NETWORK_2G = "2G";
    private static final String NETWORK_3G = "3G";
    private static final String NETWORK_4G = "4G";
    private static final String NETWORK_UNKNOWN = "UNKNOWN";

    /**
     * The kind of the active connection for the Network header: WIFI, 2G, 3G, 4G, NONE without a
     * connection, UNKNOWN for anything else.
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is reported as UNKNOWN, not NONE, since nothing is known about the
        // connection.
        if (manager == null) {
            return NETWORK_UNKNOWN;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is only connecting still counts as NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Connection types other than Wi-Fi and mobile end here, before the subtype switch.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        // A mobile subtype not listed here falls through to UNKNOWN; only LTE counts as 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_UNKNOWN;
        }
    }

}
