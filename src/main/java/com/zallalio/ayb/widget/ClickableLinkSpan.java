/*
 * A ClickableSpan that paints its text in one fixed colour and passes each tap, with the widget,
 * to a View.OnClickListener if one is set.
 */
package com.zallalio.ayb.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字中的链接：给定颜色、无下划线，点击交给listener
 */
public class ClickableLinkSpan extends ClickableSpan {

    private final int color;
    private final View.OnClickListener listener;

    public ClickableLinkSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link colour and underline; the paint's other settings are left as
        // they are.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
