/*
 * Lays out the bottom bar of an order page: a price column that takes the free width, and a submit
 * button fixed at 120dp by 50dp. The button starts disabled. The caller enables it with
 * setSubmitClickable once the order can be sent, and a tap then reaches the listener set through
 * setSubmitClickListener. setPrice and setSubtitle only change the text shown.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下单页底部的价格和提交按钮：左边"合计"金额和一行说明，右边"提交订单"
 */
public class OrderPriceConfirmLayout extends LinearLayout {

    private static final int COLOR_SUBMIT = 0xFFFF7800;
    private static final int COLOR_SUBMIT_DISABLED = 0xFFCCCCCC;

    private final TextView priceView;
    private final TextView subtitleView;
    private final TextView submitView;
    /**
     * Read at tap time, so it may be set before or after the button is enabled; null makes taps do
     * nothing.
     */
    private OnSubmitClickListener submitClickListener;

    public OrderPriceConfirmLayout(Context context) {
        this(context, null);
    }

    public OrderPriceConfirmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        setMinimumHeight(dp(50));

        LinearLayout priceLayout = new LinearLayout(context);
        priceLayout.setOrientation(VERTICAL);
        priceLayout.setPadding(dp(15), 0, dp(10), 0);
        priceView = new TextView(context);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        priceView.setTextColor(COLOR_SUBMIT);
        priceLayout.addView(priceView);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitleView.setTextColor(0xFF999999);
        // Hidden until setSubtitle gets non-empty text.
        subtitleView.setVisibility(GONE);
        priceLayout.addView(subtitleView);
        // Zero width with weight 1 gives the price column all the width left after the fixed-size
        // button.
        addView(priceLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        submitView = new TextView(context);
        submitView.setText("提交订单");
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submitView.setTextColor(0xFFFFFFFF);
        submitView.setGravity(Gravity.CENTER);
        submitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitClickListener != null) {
                    submitClickListener.onSubmitClick();
                }
            }
        });
        addView(submitView, new LayoutParams(dp(120), dp(50)));
        // Starts disabled, so the order cannot be submitted before the caller enables the button.
        setSubmitClickable(false);
    }

    public void setSubmitClickListener(OnSubmitClickListener listener) {
        this.submitClickListener = listener;
    }

    /**
     * 不可点时按钮变灰
     */
    public void setSubmitClickable(boolean clickable) {
        submitView.setEnabled(clickable);
        // Enabled, clickable and the background change together, so the look always matches
        // whether taps are taken.
        submitView.setClickable(clickable);
        submitView.setBackgroundColor(clickable ? COLOR_SUBMIT : COLOR_SUBMIT_DISABLED);
    }

    /**
     * @param price 金额（元）的文字
     */
    public void setPrice(String price) {
        // A null price shows only the label and the ¥ sign; "99.00" becomes "合计：¥99.00".
        priceView.setText("合计：¥" + (price == null ? "" : price));
    }

    /**
     * 金额下的说明，为空时不显示
     */
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    /**
     * Truncates toward zero: 15dp at density 2.75 is 41.25px, returned as 41.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }
}
