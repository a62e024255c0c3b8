/*
 * Minus/plus counter with its value shown in a text view. A click steps count, then refreshView
 * clamps it to minCount..maxCount, sets each button's clickable state and background, and writes
 * the number, and only after that is the listener given the clamped value. setCount and
 * setSelectFocuable change the display without clamping or notifying. setMinCount and setMaxCount
 * only store limits, which take effect on the next refresh.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class SelectInputMinView extends LinearLayout implements View.OnClickListener {

    private TextView tvSubmit;
    private TextView btnAdd;
    private TextView tvSelect;
    /**
     * Inclusive bounds; the defaults allow 0 to 9999.
     */
    private int minCount = 0;
    private int maxCount = 9999;
    private int count = 0;
    private OnCountChangeListener mCountMinListener;


    public void setCountMinListener(OnCountChangeListener mCountChangeListener) {
        mCountMinListener = mCountChangeListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int newCount);
    }

    public SelectInputMinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_select_input_minview, this, true);

        tvSubmit = (TextView) findViewById(R.id.btnMinus);
        btnAdd = (TextView) findViewById(R.id.btnPlus);
        tvSelect = (TextView) findViewById(R.id.tvSelect);

        tvSubmit.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        refreshView();
    }

    /**
     * refreshView runs after the step, so with maxCount 3 a plus that reaches past 3 still leaves
     * count at 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMinus:
                count--;
                break;
            case R.id.btnPlus:
                count++;
                break;
            default:
                break;
        }
        refreshView();
        // Called after the display is updated, so the listener sees the clamped count.
        if (mCountMinListener != null) {
            mCountMinListener.onCountChanged(count);
        }

    }

    private void clampCount() {
        // A count equal to minCount is reassigned to itself; only values outside the range change.
        if (count <= minCount) {
            count = minCount;
        } else if (count > maxCount) {
            count = maxCount;
        }
    }

    /**
     * Skips clampCount and the listener: setCount(-2) shows -2, disables minus, and getCount then
     * returns "-2".
     */
    public void setCount(int count) {
        this.count = count;
        updateButtons();
        tvSelect.setText(String.valueOf(count));
    }

    /**
     * false disables both buttons whatever count is; true derives their state again from count and
     * the current bounds.
     */
    public void setSelectFocuable(boolean flag) {
        if (flag) {
            updateButtons();
        } else {
            tvSubmit.setClickable(false);
            btnAdd.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.bg_minus_disable);
            btnAdd.setBackgroundResource(R.drawable.bg_plus_disable);
        }
    }

    private void refreshView() {
        clampCount();
        updateButtons();
        tvSelect.setText(String.valueOf(count));

    }

    /**
     * Minus is disabled at or below minCount, plus at or above maxCount; with 0..9999 and count 0,
     * only plus is clickable.
     */
    private void updateButtons() {
        if (count <= minCount) {
            tvSubmit.setClickable(false);
            tvSubmit.setBackgroundResource(R.drawable.bg_minus_disable);
        } else {
            tvSubmit.setClickable(true);
            tvSubmit.setBackgroundResource(R.drawable.bg_minus_selector);
        }

        if (count >= maxCount) {
            btnAdd.setClickable(false);
            btnAdd.setBackgroundResource(R.drawable.bg_plus_disable);
        } else {
            btnAdd.setClickable(true);
            btnAdd.setBackgroundResource(R.drawable.bg_plus_selector);
        }
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /**
     * Returns the displayed text rather than the count field, reflecting whatever setCount or a
     * refresh last wrote.
     */
    public String getCount() {
        return tvSelect.getText().toString();
    }


}
