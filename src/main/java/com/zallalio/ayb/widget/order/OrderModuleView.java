/*
 * Builds an order-page module in code: a horizontal header, then a RecyclerView for the module's
 * content. In the header, the title takes the spare width and an optional subtitle sits on its
 * right. The subtitle and the list both start GONE. setSubTitle shows the subtitle when it is
 * given text, and the list appears only after showContent is called. Callers supply the adapter
 * and may swap the layout manager or add decorations; all of these pass straight to the one
 * RecyclerView.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.util.HtmlUtils;

/**
 * 订单页的一个模块：标题栏（标题、右侧的副标题）和下面的内容列表
 * <p/>
 * The content list is hidden until showContent. The theme colour tints the subtitle.
 */
public class OrderModuleView extends LinearLayout {

    private final LinearLayout headLayout;
    private final TextView titleView;
    private final TextView subTitleView;
    private final RecyclerView contentView;

    public OrderModuleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        headLayout = new LinearLayout(context);
        headLayout.setOrientation(HORIZONTAL);
        headLayout.setGravity(Gravity.CENTER_VERTICAL);
        headLayout.setPadding(dp(15), dp(12), dp(15), dp(12));
        titleView = text(15, 0xFF333333);
        headLayout.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        subTitleView = text(13, 0xFF999999);
        subTitleView.setVisibility(GONE);
        headLayout.addView(subTitleView);
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new RecyclerView(context);
        // Nested scrolling is off, so this wrap-content list does not take part in a parent's
        // nested scrolling.
        contentView.setNestedScrollingEnabled(false);
        contentView.setLayoutManager(new LinearLayoutManager(context));
        contentView.setVisibility(GONE);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(10);
        setLayoutParams(params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // Visibility is tested on the raw string, not the converted text; null or empty hides the
        // subtitle.
        subTitleView.setText(HtmlUtils.fromHtml(subTitle));
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setThemeColor(int color) {
        subTitleView.setTextColor(color);
    }

    /**
     * Null leaves the head not clickable.
     */
    public void setHeadClickListener(View.OnClickListener listener) {
        headLayout.setOnClickListener(listener);
        // setOnClickListener(null) does not reset clickable, so this explicit call is what stops
        // the head taking taps once its listener is removed.
        headLayout.setClickable(listener != null);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Replaces the vertical LinearLayoutManager that the constructor set.
        contentView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // addItemDecoration appends, so each call stacks another decoration on top of those
        // already added.
        contentView.addItemDecoration(itemDecoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        contentView.setAdapter(adapter);
    }

    public void showContent() {
        contentView.setVisibility(VISIBLE);
    }

    private TextView text(int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
