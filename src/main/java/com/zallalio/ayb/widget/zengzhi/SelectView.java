/*
 * A counter with minus and plus buttons that keeps an integer between a minimum and an upper bound
 * of 9999. A button press, setCount and setMinCount each change a field and then call updateState.
 * updateState clamps the value, sets which buttons can be clicked and their backgrounds, shows the
 * number, and notifies the listener if one is set.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class SelectView extends LinearLayout {
    private TextView minusButton, plusButton;
    private TextView countView;

    /**
     * minCount starts at 0 and can be changed through setMinCount; maxCount stays 9999 in this
     * class.
     */
    private int minCount = 0, maxCount = 9999;
    private int count = 0;

    private OnCountChangeListener countListener;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setCountListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_select_view, this, true);
        minusButton = (TextView) findViewById(R.id.btnMinus);
        plusButton = (TextView) findViewById(R.id.btnPlus);
        countView = (TextView) findViewById(R.id.tvSelect);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is applied first and corrected afterwards, so a press that leaves the
                // range is pulled back by updateState.
                count--;
                updateState();
            }
        });
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                updateState();
            }
        });
        // Runs before any count listener is set, so the first state shows the minimum with minus
        // disabled and notifies nobody.
        updateState();
    }

    private void updateState() {
        // At or below the minimum, count snaps to it and minus is disabled; for example, with
        // minCount 1, setCount(-3) gives 1. Plus is enabled.
        if (count <= minCount) {
            count = minCount;
            minusButton.setClickable(false);
            minusButton.setBackgroundResource(R.drawable.bg_minus_disable);
            plusButton.setClickable(true);
            plusButton.setBackgroundResource(R.drawable.bg_plus_selector);
        } else if (count > maxCount) {
            // Above the maximum the value becomes 9999 and only plus is disabled, while minus
            // keeps the state it had. For example, at 9999 plus stays enabled; one press gives
            // 10000, which is shown as 9999.
            count = 9999;
            plusButton.setClickable(false);
            plusButton.setBackgroundResource(R.drawable.bg_plus_disable);
        } else {
            minusButton.setClickable(true);
            minusButton.setBackgroundResource(R.drawable.bg_minus_selector);
            plusButton.setClickable(true);
            plusButton.setBackgroundResource(R.drawable.bg_plus_selector);
        }
        countView.setText(String.valueOf(count));

        // The listener is called on every update, even when the value did not change, such as
        // setMinCount below the current count.
        if (countListener != null) {
            countListener.onCountChanged(count);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        updateState();
    }

    /**
     * Raising the minimum above the current count lifts count to it at once; for example, count 2
     * with setMinCount(5) becomes 5.
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
        updateState();
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

}
