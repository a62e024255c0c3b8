/*
 * Builds a counter row for the curtain quantity (label, minus button, count text, plus button) and
 * appends it to the given view. That view must be a ViewGroup, or the cast throws
 * ClassCastException. The helper listens to both buttons itself and keeps the count in a field
 * that callers read through getCount.
 */
package com.zallalio.ayb.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 窗帘清洗选几副：减、数量、加
 */
public class CurtainCountHelper implements View.OnClickListener {

    private final ReserveUnifyActivity activity;
    private final TextView countView;
    private final Button minusButton;
    private final Button plusButton;
    /**
     * Starts at 0 and cannot go negative: minus is ignored at 0, while plus has no upper bound.
     */
    private int count = 0;

    public CurtainCountHelper(ReserveUnifyActivity activity, View view) {
        this.activity = activity;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(30, 20, 30, 20);
        TextView label = new TextView(activity);
        label.setText("窗帘数量（副）");
        // Width 0 with weight 1 lets the label take all leftover width, pushing the buttons and
        // the count to the right edge.
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        minusButton = new Button(activity);
        minusButton.setText("-");
        minusButton.setOnClickListener(this);
        row.addView(minusButton);
        countView = new TextView(activity);
        countView.setPadding(20, 0, 20, 0);
        row.addView(countView);
        plusButton = new Button(activity);
        plusButton.setText("+");
        plusButton.setOnClickListener(this);
        row.addView(plusButton);
        ((ViewGroup) view).addView(row);
        showCount();
    }

    public int getCount() {
        return count;
    }

    @Override
    public void onClick(View v) {
        if (v == plusButton) {
            count++;
        } else if (v == minusButton && count > 0) {
            count--;
        }
        showCount();
    }

    private void showCount() {
        countView.setText(String.valueOf(count));
    }
}
