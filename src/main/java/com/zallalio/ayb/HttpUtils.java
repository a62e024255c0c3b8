package com.zallalio.ayb;

import java.util.Map;

public class HttpUtils {

    /*
     * int code #错误码
     * String message #错误描述
     * int sub_code  #具体错误码
     * Map data
     * */

    public class ResponseData {
        /**
         * ResponseData is an inner, non-static class, so each instance needs an enclosing
         * HttpUtils.
         */
        int code;
        String message;
        int sub_code;
        Map<String, String> data;
    }
}
