/*
 * A count picker laid out as a minus button, a number and a plus button, each 26 dp high. A tap on
 * either button goes to onClick, which calls the subclass's decrease or increase and then always
 * calls updateViews. updateViews refreshes the buttons and the text and tells the listener.
 * setCount also goes through updateViews, while setMinCount only stores the bound. The bounds here
 * are plain fields; this class does not enforce them.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 数量选择：减号、数量、加号
 * <p/>
 * Subclasses decide how a tap changes the count (decrease, increase) and how the buttons and the
 * text follow it (updateViews, which also tells the listener).
 */
public abstract class AbstractSelectView extends LinearLayout implements View.OnClickListener {

    protected int count;
    protected int minCount;
    /**
     * The count starts at 0 with a minimum of 0 and a maximum of 9999.
     */
    protected int maxCount = 9999;
    protected View minusButton;
    protected View plusButton;
    protected TextView countText;
    protected OnCountChangeListener countListener;

    public AbstractSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());

        minusButton = new View(context);
        minusButton.setBackgroundResource(R.drawable.bg_minus_selector);
        minusButton.setOnClickListener(this);
        addView(minusButton, new LayoutParams(size, size));

        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        countText.setTextColor(0xFF333333);
        // A minimum width of 1.5 buttons keeps the buttons from moving as the number of digits
        // changes.
        countText.setMinWidth(size + size / 2);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, size));

        plusButton = new View(context);
        plusButton.setBackgroundResource(R.drawable.bg_plus_selector);
        plusButton.setOnClickListener(this);
        addView(plusButton, new LayoutParams(size, size));

        // This shows the starting value 0 before any subclass sets a count.
        countText.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        if (v == minusButton) {
            decrease();
        } else if (v == plusButton) {
            increase();
        }
        // updateViews runs after a tap on either button, so the listener hears about every tap
        // even when the count did not change.
        updateViews();
    }

    public void setCountListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Sets the count and refreshes, which also tells the listener.
     */
    public void setCount(int count) {
        // The value is stored without clamping; any limit is up to the subclass's updateViews.
        this.count = count;
        updateViews();
    }

    public void setMinCount(int minCount) {
        // The views are not refreshed here, so buttons that depend on the minimum change only at
        // the next updateViews.
        this.minCount = minCount;
    }

    protected abstract void updateViews();

    protected abstract void decrease();

    protected abstract void increase();

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }
}
