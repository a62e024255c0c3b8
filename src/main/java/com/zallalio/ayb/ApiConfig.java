/*
 * Holds the server root address and builds each payment endpoint by appending a fixed path to it,
 * so changing the root moves all of them together. The alias getters return exactly what the
 * getter they call returns. The service page address is a separate format string that the caller
 * fills in.
 */
package com.zallalio.ayb;

/**
 * 接口地址
 */
public class ApiConfig {

    /**
     * 接口的根地址，HttpClient 的 path 都拼在它后面
     */
    public static final String BASE_URL = "https://api.homeservice.example";

    /**
     * 支付和页面地址
     */
    public static class ApiUrls {

        /**
         * Shared prefix of the payment paths, so each endpoint below is the root plus /pay plus
         * its own suffix.
         */
        private static final String PAY_URL = BASE_URL + "/pay";

        /**
         * 支付宝订单签名
         */
        public static String getAlipaySignUrl() {
            return PAY_URL + "/alipay/sign";
        }

        /**
         * 支付宝下单，返回签好名的订单串
         */
        public static String getAlipayOrderUrl() {
            return PAY_URL + "/alipay/order";
        }

        /**
         * 支付宝支付结果通知地址
         */
        public static String getAlipayNotifyUrl() {
            return PAY_URL + "/alipay/notify";
        }

        /**
         * Alias of getAlipayOrderUrl; this and alipayUrl both return the same string.
         */
        public static String getAlipayUrl() {
            return getAlipayOrderUrl();
        }

        public static String alipayUrl() {
            return getAlipayOrderUrl();
        }

        /**
         * 微信统一下单，返回调起支付用的参数
         */
        public static String getWxPrepayUrl() {
            return PAY_URL + "/weixin/prepay";
        }

        /**
         * Alias of getWxPrepayUrl, as is payUrl; notifyUrl likewise returns getWxNotifyUrl.
         */
        public static String getWxOrderUrl() {
            return getWxPrepayUrl();
        }

        public static String payUrl() {
            return getWxPrepayUrl();
        }

        /**
         * 微信支付结果通知地址
         */
        public static String getWxNotifyUrl() {
            return PAY_URL + "/weixin/notify";
        }

        public static String notifyUrl() {
            return getWxNotifyUrl();
        }

        /**
         * 服务说明页，依次填入项目关键词和城市
         */
        public static String getBaseUrl() {
            // Not built on BASE_URL; callers pass it to String.format with the keyword first and
            // the city second, e.g. keyword cleaning and city X give .../service/cleaning?city=X.
            return "http://m.homeservice.example/service/%s?city=%s";
        }
    }
}
