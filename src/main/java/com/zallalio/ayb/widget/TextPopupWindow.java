/*
 * Builds a bottom-anchored chooser on top of BasePopupWindow: an optional grey description, a
 * ListView filled from the adapter the page sets, and a cancel row. Choosing a row first closes
 * the popup, then reports a title and a value to the listener set at that moment. Items of type
 * OrderItemDto.Option supply their own title and value, and any other item supplies its toString
 * for both.
 */
package com.zallalio.ayb.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.model.bean.dto.OrderItemDto;

/**
 * 带说明的选项弹窗：顶部是说明文字，下面是选项；选中一项后关闭并报出它的标题和值
 */
public class TextPopupWindow extends BasePopupWindow {

    private ListView listView;
    private TextSelectListener listener;

    public TextPopupWindow(View rootView, String description) {
        super(rootView);
        initViews(description);
    }

    private void initViews(String description) {
        // 14 dp in pixels, truncated, shared by the description's padding and the cancel row's
        // vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView descView = new TextView(context);
        descView.setText(description);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descView.setTextColor(0xFF666666);
        descView.setPadding(padding, padding, padding, padding);
        // A null or empty description hides the text view entirely.
        descView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        layout.addView(descView);

        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // The popup closes even when no listener is set.
                dismiss();
                if (listener == null) {
                    return;
                }
                if (item instanceof OrderItemDto.Option) {
                    OrderItemDto.Option option = (OrderItemDto.Option) item;
                    listener.onSelected(option.getTitle(), option.getValue());
                } else {
                    // A null item is reported as empty text for both values; a plain String item
                    // "A" is reported as ("A", "A").
                    String text = item == null ? "" : item.toString();
                    listener.onSelected(text, text);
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
        cancelView.setPadding(0, padding, 0, padding);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancelView);

        // Hands placement at the bottom, and then the content, to the base class.
        setContentGravity(Gravity.BOTTOM);
        setContentView(layout);
    }

    /**
     * The list stays empty until an adapter is set.
     */
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * Null is allowed; a choice then only closes the popup.
     */
    public void setOnSelectListener(TextSelectListener listener) {
        this.listener = listener;
    }

    /**
     * For an Option, title and value come from its getters; for anything else, both carry the same
     * text.
     */
    public interface TextSelectListener {
        void onSelected(String title, String value);
    }
}
