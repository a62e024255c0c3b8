/*
 * Quantity stepper whose count is either 0 or at least minCount. A decrease at or below the
 * minimum drops straight to 0, and an increase from 0 jumps to the minimum. updateViews sets the
 * buttons to match the count, shows it and reports it to the count listener.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.util.AttributeSet;

import com.zallalio.ayb.R;

public class ASelectView extends AbstractSelectView {
    public ASelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateViews() {
        // At 0 only the minus button is disabled; in the over-limit branch the minus button keeps
        // its earlier state.
        if (count == 0) {
            minusButton.setClickable(false);
            minusButton.setBackgroundResource(R.drawable.bg_minus_disable);
            plusButton.setClickable(true);
            plusButton.setBackgroundResource(R.drawable.bg_plus_selector);
        } else if (count > maxCount) {
            // The clamp happens before the text is set and the listener runs, so maxCount 10 with
            // count 11 shows and reports 10.
            count = maxCount;
            plusButton.setClickable(false);
            plusButton.setBackgroundResource(R.drawable.bg_plus_disable);
        } else {
            minusButton.setClickable(true);
            minusButton.setBackgroundResource(R.drawable.bg_minus_selector);
            plusButton.setClickable(true);
            plusButton.setBackgroundResource(R.drawable.bg_plus_selector);
        }
        countText.setText(String.valueOf(count));

        if (countListener != null) {
            countListener.onCountChanged(count);
        }
    }

    @Override
    protected void decrease() {
        // E.g. minCount 5: count 5 becomes 0, and count 6 becomes 5.
        if (count <= minCount) {
            count = 0;
        } else {
            count--;
        }
    }

    @Override
    protected void increase() {
        // E.g. minCount 5: 0 becomes 5 and 5 becomes 6; with minCount 0 this is a plain increment.
        if (count == 0 && minCount != 0) {
            count = minCount;
        } else {
            count++;
        }
    }

}
