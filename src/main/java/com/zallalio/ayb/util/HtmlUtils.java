package com.zallalio.ayb.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Text with HTML markup.
 */
public class HtmlUtils {

    /**
     * Null gives empty text.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(fromHtml(html));
    }

    public static void setHtml(TextView textView, String html) {
        setHtmlText(textView, html);
    }

    public static void setText(TextView textView, String html) {
        setHtmlText(textView, html);
    }

    /**
     * The text wrapped in a font tag of the colour, e.g. "#ff5000".
     */
    public static String colorText(String text, String color) {
        return String.format("<font color='%s'>%s</font>", color, text == null ? "" : text);
    }

    /**
     * Entities such as "&amp;" turned back into characters, markup dropped.
     */
    public static String decode(String html) {
        return fromHtml(html).toString();
    }
}
