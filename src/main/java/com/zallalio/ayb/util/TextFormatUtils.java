package com.zallalio.ayb.util;

import android.text.Spanned;
import android.text.TextUtils;

/**
 * 界面文字的格式化
 */
public class TextFormatUtils {

    /**
     * 角标最多显示到99，更多时显示"99+"
     */
    private static final int MAX_TAG_COUNT = 99;

    /**
     * Prompt text may carry HTML markup (colours, line breaks); null gives empty text.
     */
    public static Spanned format(String text) {
        return HtmlUtils.fromHtml(text == null ? "" : text.replace("\n", "<br/>"));
    }

    /**
     * Null gives "", other text is trimmed.
     */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Order counts as tag text: "0", empty or not a number gives "" (the tag then hides itself),
     * 100 and more give "99+".
     */
    public static String formatTagCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "";
        }
        int value;
        try {
            value = Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (value <= 0) {
            return "";
        }
        return value > MAX_TAG_COUNT ? MAX_TAG_COUNT + "+" : String.valueOf(value);
    }
}
