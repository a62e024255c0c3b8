/*
 * A horizontal white row at least 48dp high. A CheckBox with its label stretches to take the free
 * width, and a "查看说明" text sits at the right end; taps on that text go to a SubTitleClickListener.
 * The checked state is read and watched directly on the inner CheckBox.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带勾选框的一行：勾选框和标题在左，可点击的说明文字在右
 */
public class CheckCellView extends LinearLayout {

    private final CheckBox checkBox;
    private final TextView subTitleView;
    private SubTitleClickListener subTitleClickListener;

    public CheckCellView(Context context) {
        this(context, null);
    }

    public CheckCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(48));

        checkBox = new CheckBox(context);
        checkBox.setText("指定时间段服务");
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        checkBox.setTextColor(0xFF333333);
        // Width 0 with weight 1 gives the checkbox all the space the subtitle leaves, which pushes
        // the subtitle to the right edge.
        addView(checkBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        subTitleView = new TextView(context);
        subTitleView.setText("查看说明");
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTitleView.setTextColor(0xFFFF7800);
        // The 8dp padding enlarges the tap area; there is no right padding because the row already
        // has 15dp there.
        subTitleView.setPadding(dp(8), dp(8), 0, dp(8));
        subTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after construction; with
                // none set, the tap does nothing.
                if (subTitleClickListener != null) {
                    subTitleClickListener.onSubTitleClick();
                }
            }
        });
        addView(subTitleView);
    }

    public void setOnSubTitleClickListener(SubTitleClickListener listener) {
        this.subTitleClickListener = listener;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Passed straight to the inner CheckBox, so the callback's button argument is that
        // CheckBox, not this row.
        checkBox.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface SubTitleClickListener {
        void onSubTitleClick();
    }
}
