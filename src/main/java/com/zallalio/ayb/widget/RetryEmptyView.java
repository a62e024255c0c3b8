/*
 * Builds, in code, a centred vertical column with a grey tip line and an orange retry button below
 * it, with 30 dp padding on every side. The page sets both texts by string resource id. The button
 * starts hidden and appears only once setRetry gets a non-zero id. A tap on the button goes to
 * whatever OnRetryListener is set at the moment of the tap.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空列表的提示：一行提示文字，下面一个按钮，按钮文字和动作由页面给出
 */
public class RetryEmptyView extends LinearLayout {

    private final TextView tipView;
    private final TextView retryView;
    private OnRetryListener onRetryListener;

    public RetryEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(30);
        setPadding(padding, padding, padding, padding);

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipView.setTextColor(0xFF999999);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView);

        retryView = new TextView(context);
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        retryView.setTextColor(0xFFFF7800);
        retryView.setGravity(Gravity.CENTER);
        retryView.setPadding(dp(20), dp(10), dp(20), dp(10));
        // Hidden until setRetry is given a non-zero string id.
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after construction still gets
                // the tap; with none set, the tap does nothing.
                if (onRetryListener != null) {
                    onRetryListener.onErrorLayoutRetry();
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        addView(retryView, params);
    }

    /**
     * @param tip 提示文字的资源id
     */
    public void setTip(int tip) {
        tipView.setText(tip);
    }

    /**
     * @param retry 按钮文字的资源id；0时不显示按钮
     */
    public void setRetry(int retry) {
        // Zero hides the button but leaves its previous text in place.
        if (retry == 0) {
            retryView.setVisibility(GONE);
        } else {
            retryView.setText(retry);
            retryView.setVisibility(VISIBLE);
        }
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    /**
     * Converts dp to whole pixels by truncating, e.g. 30 dp at density 1.5 gives 45 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnRetryListener {
        void onErrorLayoutRetry();
    }
}
