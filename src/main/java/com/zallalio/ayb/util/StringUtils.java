/*
 * Null-tolerant text checks and conversions: whitespace-only text counts as empty, number parsing
 * falls back to 0 instead of throwing, and two nulls count as equal. Most helpers build on
 * isEmpty, isEqual and toDecimal, and several public methods only forward to another one under a
 * second name.
 */
package com.zallalio.ayb.util;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks and conversions.
 */
public class StringUtils {

    /**
     * Both parts are optional, so the empty string matches too; "1.234" fails on its third
     * decimal.
     */
    private static final Pattern AMOUNT = Pattern.compile("^\\d*(\\.\\d{0,2})?$");
    /**
     * At least one digit is needed, so a sign alone or empty text fails.
     */
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");
    /**
     * Unlike INTEGER, no sign is allowed, and isNumber does not trim, so " 12" fails.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * Null, empty or only spaces.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isAnyEmpty(String... strs) {
        // A null array counts as empty, but a call with no arguments returns false because the
        // loop finds nothing.
        if (strs == null) {
            return true;
        }
        for (String str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllEmpty(String... strs) {
        // A null array and a call with no arguments both return true.
        if (strs == null) {
            return true;
        }
        for (String str : strs) {
            if (!isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null equals only null.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    /**
     * Whether str equals one of values.
     */
    public static boolean isOneOf(String str, String... values) {
        // A null array matches nothing; a null str matches a null element through isEqual.
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (isEqual(str, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 when the text is not a number.
     */
    public static double toDouble(String str) {
        if (isEmpty(str)) {
            return 0D;
        }
        try {
            // Trimmed first, so " 1.5 " gives 1.5; Double.parseDouble also accepts forms such as
            // "NaN" and "1e3".
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    public static double parseDouble(String str) {
        return toDouble(str);
    }

    /**
     * 0 when the text is not a number; "2.0" gives 2.
     */
    public static int toInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // Falls back on the double value and truncates toward zero: "2.9" gives 2, "-2.9"
            // gives -2, and "99999999999" is clamped by the cast to Integer.MAX_VALUE.
            return (int) toDouble(str);
        }
    }

    /**
     * Compares two numbers given as text: -1, 0 or 1. Text that is not a number counts as 0.
     */
    public static int compare(String a, String b) {
        // BigDecimal.compareTo ignores scale, so "2.0" and "2" give 0; "abc" against "-1" compares
        // 0 with -1 and gives 1.
        return toDecimal(a).compareTo(toDecimal(b));
    }

    public static int compareNumber(String a, String b) {
        return compare(a, b);
    }

    public static boolean isDouble(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            Double.parseDouble(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        // Trims before matching, so " 12 " and "-5" pass while "1.0" fails.
        return str != null && INTEGER.matcher(str.trim()).matches();
    }

    /**
     * Digits only.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * An amount being typed: digits with at most two decimals; "", "12." and "0.5" pass.
     */
    public static boolean isValidAmount(String str) {
        return str != null && AMOUNT.matcher(str).matches();
    }

    public static boolean matches(String regex, String str) {
        return str != null && Pattern.matches(regex, str);
    }

    /**
     * Text holding emoji or other symbols outside the basic plane.
     */
    public static boolean isInvalidInput(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Surrogates catch characters outside the basic plane, such as most emoji; 0x2600 to
            // 0x27BF spans the Miscellaneous Symbols and Dingbats blocks inside it.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items joined with ",", empty for null.
     */
    public static String join(List<?> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            // A comma goes in only once something has been written, so there is no leading comma;
            // an item whose text is empty writes nothing, so ["", "a"] gives "a", and a null item
            // gives "null".
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String toUpperCase(String str) {
        return str == null ? "" : str.toUpperCase();
    }

    /**
     * Half-width letters, digits and spaces become full-width, so Chinese and Latin text line up.
     */
    public static String toFullWidth(String str) {
        if (str == null) {
            return "";
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > ' ' && chars[i] < 127) {
                // Printable ASCII from '!' (0x21) to '~' (0x7E) sits 65248 (0xFEE0) below its
                // full-width form, so 'A' (65) becomes 65313, U+FF21.
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }

    private static BigDecimal toDecimal(String str) {
        if (isEmpty(str)) {
            return BigDecimal.ZERO;
        }
        try {
            // new BigDecimal rejects surrounding spaces, hence the trim; empty or unparsable text
            // has already become zero.
            return new BigDecimal(str.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
