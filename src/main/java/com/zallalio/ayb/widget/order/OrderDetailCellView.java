/*
 * Builds an order-detail card in code: a title, a one-pixel divider, a vertical block of
 * label/value rows and a bottom text bar that stays hidden until it gets text. setData rebuilds
 * the rows from a list of maps and chooses the value's alignment by the CellKind. It also adds a
 * smaller note line under any row that has one. setBottomView and setBottomViewListener both work
 * on the same bottom TextView: the text decides whether the bar shows, and the listener decides
 * what a click reports. The card sets its own match-parent layout params with a 10dp top margin.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.presenter.adapter.cell.CellAdapterType;
import com.zallalio.ayb.util.HtmlUtils;

import java.util.List;
import java.util.Map;

/**
 * 订单详情的一格：标题，一行行的"标签：内容"，可选的底部按钮
 * <p/>
 * ADAPTER_TYPE_A and ADAPTER_TYPE_B put the content at the right edge, ADAPTER_TYPE_C right after
 * the label. Content may carry HTML (colours); a note shows small under its row.
 */
public class OrderDetailCellView extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout rowsLayout;
    private final TextView bottomView;

    public OrderDetailCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        setPadding(dp(15), 0, dp(15), 0);

        titleView = text(15, 0xFF333333);
        titleView.setPadding(0, dp(12), 0, dp(12));
        addView(titleView);

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is raw pixels, not dp, so the divider stays one pixel thick on every screen
        // density.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(VERTICAL);
        rowsLayout.setPadding(0, dp(8), 0, dp(8));
        addView(rowsLayout);

        bottomView = text(14, 0xFFFF7800);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.setPadding(0, dp(12), 0, dp(12));
        bottomView.setVisibility(GONE);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // These params apply when the card is added without params of its own; a parent that adds
        // it with explicit params replaces them.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(10);
        setLayoutParams(params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @param data 每一行：标签、内容和备注，按 CellAdapterType.KEYS 存放
     */
    public void setData(List<Map<String, String>> data, CellAdapterType.CellKind kind) {
        // The rows are cleared first so that a second call replaces them instead of appending. A
        // null list leaves the card with no rows at all.
        rowsLayout.removeAllViews();
        if (data == null) {
            return;
        }
        for (Map<String, String> row : data) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setPadding(0, dp(4), 0, dp(4));
            TextView nameView = text(14, 0xFF999999);
            // nonNull turns a missing KEY_NAME into an empty label.
            nameView.setText(nonNull(row.get(CellAdapterType.KEY_NAME)));
            line.addView(nameView);
            TextView valueView = text(14, 0xFF333333);
            HtmlUtils.setHtmlText(valueView, row.get(CellAdapterType.KEY_VALUE));
            // Both branches give the value width 0 and weight 1, so it fills whatever space the
            // label leaves. Only C adds an 8dp gap and keeps the text left-aligned; every other
            // kind, null included, right-aligns it with END.
            if (kind == CellAdapterType.CellKind.ADAPTER_TYPE_C) {
                valueView.setPadding(dp(8), 0, 0, 0);
                line.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                valueView.setGravity(Gravity.END);
                line.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            rowsLayout.addView(line);

            // The note is added to rowsLayout, not to the row, so it spans the full width below
            // the label and value. A null or empty note adds nothing.
            String note = row.get(CellAdapterType.KEY_NOTE);
            if (!TextUtils.isEmpty(note)) {
                TextView noteView = text(12, 0xFF999999);
                HtmlUtils.setHtmlText(noteView, note);
                rowsLayout.addView(noteView);
            }
        }
    }

    public void setBottomView(String text) {
        bottomView.setText(text);
        // Null or empty text hides the bar entirely instead of leaving an empty 12dp-padded strip.
        bottomView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * @param tag 点击时交给listener，说明是哪个动作
     */
    public void setBottomViewListener(final String tag, final OrderDetailActionListener listener) {
        // Each call replaces the previous click listener. setOnClickListener also makes the bar
        // clickable, so with a null listener a click is still taken but reports nothing.
        bottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(tag);
                }
            }
        });
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private TextView text(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * applyDimension returns a float and the cast truncates it: at density 1.5, dp(15) is 22.5 and
     * becomes 22.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OrderDetailActionListener {
        void onAction(String tag);
    }
}
