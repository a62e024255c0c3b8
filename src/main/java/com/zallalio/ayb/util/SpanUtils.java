/*
 * Builds SpannableStrings whose whole text carries a colour, a size or both, where the
 * colour-and-size variant adds a size span on top of colorText's result, getColoredText and
 * getSizedText simply delegate, and null text becomes an empty string before styling.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 带颜色、字号的文字
 */
public class SpanUtils {

    /**
     * colorRes 是颜色资源
     */
    public static SpannableString colorText(Context context, String text, int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The colour is resolved from the resource id on each call, and the span runs from 0 to
        // the end, so it covers the whole text.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * sizeSp 是字号，单位 sp
     */
    public static SpannableString colorText(Context context, String text, int colorRes, int sizeSp) {
        SpannableString span = colorText(context, text, colorRes);
        // The true flag makes AbsoluteSizeSpan treat the size as density-independent and scale it
        // by screen density.
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getColoredText(Context context, String text, int colorRes) {
        return colorText(context, text, colorRes);
    }

    public static SpannableString sizeText(Context context, String text, int sizeSp) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getSizedText(Context context, String text, int sizeSp) {
        return sizeText(context, text, sizeSp);
    }
}
