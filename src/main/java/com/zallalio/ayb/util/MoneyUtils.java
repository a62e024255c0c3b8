package com.zallalio.ayb.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Amounts in yuan as text: at most two decimals, no trailing zeros ("5", "12.5", "0.99").
 * A pattern puts the amount where "%s" stands, e.g. "已打赏%s元"; a null or empty pattern gives
 * the amount alone.
 */
public class MoneyUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");

    public static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * An amount given as text; text that is not a number comes back as it is, null as "".
     */
    public static String format(String money) {
        if (money == null) {
            return "";
        }
        try {
            return format(new BigDecimal(money.trim()).doubleValue());
        } catch (NumberFormatException e) {
            return money;
        }
    }

    public static String format(double money, String pattern) {
        return applyPattern(format(money), pattern);
    }

    public static String format(String money, String pattern) {
        return applyPattern(format(money), pattern);
    }

    public static String formatAmount(double money) {
        return format(money);
    }

    public static String formatAmount(String money) {
        return format(money);
    }

    public static String formatAmount(double money, String pattern) {
        return format(money, pattern);
    }

    public static String formatMoney(double money) {
        return format(money);
    }

    public static String formatMoney(String money) {
        return format(money);
    }

    public static String formatMoney(double money, String pattern) {
        return format(money, pattern);
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    public static String formatPrice(String price) {
        return format(price);
    }

    /**
     * A null price counts as 0.
     */
    public static String formatPrice(Double price, String pattern) {
        return format(price == null ? 0D : price, pattern);
    }

    public static String formatPrice(String price, String pattern) {
        return format(price, pattern);
    }

    public static String formatNumber(double number, String pattern) {
        return format(number, pattern);
    }

    public static String formatDouble(double number, String pattern) {
        return format(number, pattern);
    }

    public static String formatWithPattern(double money, String pattern) {
        return format(money, pattern);
    }

    public static String formatWithTemplate(double money, String template) {
        return format(money, template);
    }

    public static String formatBalance(double balance) {
        return format(balance);
    }

    public static String formatBalance(double balance, String pattern) {
        return format(balance, pattern);
    }

    public static String formatDiscount(String money) {
        return format(money);
    }

    /**
     * Refunds may arrive negative; they are shown without the sign.
     */
    public static String formatRefund(String money) {
        String text = format(money);
        return text.startsWith("-") ? text.substring(1) : text;
    }

    /**
     * The coupon used on an order: what was paid with coupons plus the (negative) coupon refund.
     */
    public static String formatCoupon(String payAmt, String refundAmt) {
        return format(StringUtils.toDouble(payAmt) + StringUtils.toDouble(refundAmt));
    }

    public static String sum(String a, String b) {
        return formatCoupon(a, b);
    }

    public static String formatText(String text) {
        return format(text);
    }

    public static String formatText(String text, String pattern) {
        return format(text, pattern);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(Long time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * SMS code: 4 to 6 digits.
     */
    public static boolean isCodeValid(String code) {
        return code != null && CODE.matcher(code.trim()).matches();
    }

    private static String applyPattern(String text, String pattern) {
        if (pattern == null || pattern.length() == 0) {
            return text;
        }
        return pattern.replace("%s", text);
    }
}
