/*
 * Parses an Alipay result string of key={value} parts separated by ';' into a status, a memo and a
 * result. A missing or unparsable status stays -1. getMessage turns the status into text for the
 * user and falls back to the memo, or to a generic failure text.
 */
package com.zallalio.ayb.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    /**
     * 9000 支付成功
     */
    public static final int SUCCESS = 9000;
    /**
     * Aliases of SUCCESS, both 9000.
     */
    public static final int STATUS_SUCCESS = SUCCESS;
    public static final int RESULT_SUCCESS = SUCCESS;

    private int resultStatus = -1;
    private String memo = "";
    private String result = "";

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result"; in the other order, the status part would land in result.
            if (part.startsWith("resultStatus")) {
                try {
                    // A part without braces gives an empty string, and parseInt of that throws, so
                    // the status is -1.
                    resultStatus = Integer.parseInt(valueOf(part, "resultStatus"));
                } catch (NumberFormatException e) {
                    resultStatus = -1;
                }
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * For example, "resultStatus={9000}" with key resultStatus gives the substring between
     * "resultStatus={" and the final '}', that is "9000". A part that lacks either brace gives "".
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        if (part.startsWith(prefix) && part.endsWith("}")) {
            return part.substring(prefix.length(), part.length() - 1);
        }
        return "";
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public int getStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    /**
     * 给用户看的结果
     */
    public String getMessage() {
        // -1 and any status not listed fall to the default, which shows the memo or else the
        // generic failure text.
        switch (resultStatus) {
            case SUCCESS:
                return "支付成功";
            case 8000:
                return "支付结果确认中";
            case 6001:
                return "支付已取消";
            case 6002:
                return "网络连接出错";
            default:
                return TextUtils.isEmpty(memo) ? "支付失败" : memo;
        }
    }
}
