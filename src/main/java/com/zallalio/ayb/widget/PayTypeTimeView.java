/*
 * Shows the header of a payment page: the amount due on top and, below it, a remaining-time line
 * that stays hidden until setTimeVisible(true). setPayPrice and setDownTime only set text. A
 * countdown therefore has to call setDownTime on each tick and change the visibility separately.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.util.MoneyUtils;

/**
 * 支付页顶部：应付金额和剩余支付时间
 */
public class PayTypeTimeView extends LinearLayout {

    private final TextView priceView;
    private final TextView timeView;

    public PayTypeTimeView(Context context) {
        this(context, null);
    }

    public PayTypeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        priceView = new TextView(context);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        priceView.setTextColor(0xFFFF7800);
        addView(priceView);

        timeView = new TextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        timeView.setTextColor(0xFF999999);
        // Hidden at first; setDownTime does not show it.
        timeView.setVisibility(GONE);
        addView(timeView);
    }

    /**
     * @param price 应付金额，元
     */
    public void setPayPrice(double price) {
        // MoneyUtils.format formats the number; this method only adds the ¥ sign.
        priceView.setText("¥" + MoneyUtils.format(price));
    }

    public void setTimeVisible(boolean visible) {
        timeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param downTime 剩余时间的文字，如"14:59"
     */
    public void setDownTime(String downTime) {
        // A null time leaves just the label and a trailing space.
        timeView.setText("剩余支付时间 " + (downTime == null ? "" : downTime));
    }
}
