package com.zallalio.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters in the order they were put.
 */
public class ANRequestParams {
    public Map<String, String> urlParams = new LinkedHashMap<String, String>();

    public void clear() {
        urlParams.clear();
    }

    /**
     * The parameters as a query string to append to a url, "?a=1&b=2"; empty when there are none.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            result.append(result.length() == 0 ? "?" : "&");
            try {
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return result.toString();
    }

}
