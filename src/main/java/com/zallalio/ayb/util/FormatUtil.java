/*
 * Builds the Chinese notice and remark strings shown for a frozen balance, card or coupon, turning
 * the freeze timestamp into minute-precision local text.
 */
package com.zallalio.ayb.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 账户冻结信息的文字
 */
public class FormatUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * @param type       "yue" 余额，"byk" 帮友卡，"coupon" 优惠券
     * @param freezeTime 冻结时间，毫秒（秒也可）
     * @return 如"您的余额已于2024-05-01 10:00被冻结"
     */
    public static String formatFreezeTime(String type, long freezeTime) {
        // A time of zero or below leaves the time slot empty, so the sentence is still built, with
        // nothing between 于 and 被.
        String time = freezeTime > 0 ? new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(toMillis(freezeTime))) : "";
        return String.format("您的%s已于%s被冻结", accountName(type), time);
    }

    public static String formatTime(String type, long freezeTime) {
        return formatFreezeTime(type, freezeTime);
    }

    /**
     * Null gives "".
     */
    public static String formatFreezeRemark(String remark) {
        return remark == null ? "" : "冻结原因：" + remark;
    }

    public static String formatRemark(String remark) {
        return formatFreezeRemark(remark);
    }

    /**
     * Any type other than "byk" or "coupon", null included, falls back to 余额.
     */
    private static String accountName(String type) {
        if ("byk".equals(type)) {
            return "帮友卡";
        }
        if ("coupon".equals(type)) {
            return "优惠券";
        }
        return "余额";
    }

    /**
     * Times before 2001 in milliseconds are taken as seconds.
     */
    private static long toMillis(long time) {
        // Values under 1,000,000,000,000 are read as seconds, so 1714528800 becomes 1714528800000,
        // while a 13-digit value passes through unchanged.
        return time < 1000000000000L ? time * 1000 : time;
    }
}
