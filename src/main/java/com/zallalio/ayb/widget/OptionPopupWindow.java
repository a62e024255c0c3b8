/*
 * Builds a popup anchored to the bottom, holding a list of options above a cancel row. The caller
 * supplies the rows through setAdapter and a listener through setOnSelectListener. A tap on a row
 * closes the popup and then reports the row's position; cancel only closes it. The views are
 * created once in the constructor, so setAdapter may be called any time after construction.
 */
package com.zallalio.ayb.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 选项弹窗：底部的一列选项和取消按钮，选中一项后关闭并报出它的位置
 */
public class OptionPopupWindow extends BasePopupWindow {

    private ListView listView;
    /**
     * Null until a listener is set; a row tap then only closes the popup.
     */
    private SexSelectListener listener;

    public OptionPopupWindow(View rootView) {
        super(rootView);
        initViews();
    }

    public OptionPopupWindow(Activity activity) {
        // Uses the activity's decor view as the root view the popup is shown over.
        this(activity.getWindow().getDecorView());
    }

    private void initViews() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so the listener always runs
                // with this popup already closed.
                dismiss();
                if (listener != null) {
                    // Both callbacks get the same zero-based position, in this order; a listener
                    // that implements both hears each tap twice.
                    listener.onSelected(position);
                    listener.onSexSelected(position);
                }
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelView.setTextColor(0xFF999999);
        cancelView.setGravity(Gravity.CENTER);
        // 14dp in pixels, applied top and bottom; at density 3.0 that is 42px each.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        cancelView.setPadding(0, padding, 0, padding);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancelView);

        setContentGravity(Gravity.BOTTOM);
        setContentView(layout);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnSelectListener(SexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnSelectListener, and it replaces any listener set before.
     */
    public void setSexSelectListener(SexSelectListener listener) {
        setOnSelectListener(listener);
    }

    /**
     * Both methods hear every choice; implement the one needed.
     */
    public interface SexSelectListener {
        default void onSelected(int position) {
        }

        default void onSexSelected(int position) {
        }
    }
}
