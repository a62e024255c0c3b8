/*
 * Vertical white panel that lists an order's focus points, alerts and remark as labelled rows.
 * setData clears the panel and adds one horizontal row per non-empty value. Each row is a gray
 * title TextView followed by a content TextView, both built by the create helpers.
 */
package com.zallalio.ayb.widget.zengzhi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.SvcAttentionBean;

/**
 * 订单流程 ---  用于显示 订单备注，提醒，注意信息等
 */
public class CommentRemindDetailView extends LinearLayout {
    public CommentRemindDetailView(Context context) {
        this(context, null);
    }

    public CommentRemindDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentRemindDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, ScreenUtils.dpToPx(8f), 0, ScreenUtils.dpToPx(8f));
        setBackgroundColor(ResourceUtils.getColor(R.color.white));
    }

    public void setData(SvcAttentionBean bean) {
        // Clearing first lets setData be called again with new data without rows piling up.
        removeAllViews();

        // bean, bean.focus and bean.alert must be non-null, since their fields and toString are
        // used directly.
        String remark = bean.remark;
        // Strips every '[' and ']' from the toString text, so "[a, b]" becomes "a, b"; an empty
        // "[]" becomes "", and addItem then skips that row.
        String focus = bean.focus.toString().replace("[", "").replace("]", "");
        String alert = bean.alert.toString().replace("[", "").replace("]", "");

        // Rows appear in this order: focus, alert, then remark.
        addItem("重点：", focus);
        addItem("提醒：", alert);
        addItem("留言：", remark);
        invalidate();
    }

    private void addItem(String name, String content) {
        // Content that StringUtils.isEmpty reports as empty adds no row at all, label included.
        if (StringUtils.isEmpty(content)) return;

        LinearLayout rootLayout = createRow();
        TextView tvName = createTitleView();
        TextView tvContent = createContentView();
        tvName.setText(name);
        tvContent.setText(content);

        rootLayout.addView(tvName);
        rootLayout.addView(tvContent);
        addView(rootLayout);
    }

    /**
     * Each row gets 16dp side padding and 4dp above and below, and lays its title and content side
     * by side.
     */
    private LinearLayout createRow() {
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setPadding(ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(4f));
        return contentLayout;
    }

    private TextView createTitleView() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        textView.setTextSize(ScreenUtils.scaleTextSize(4f));
        return textView;
    }

    private TextView createContentView() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ResourceUtils.getColor(R.color.theme_text));
        textView.setTextSize(ScreenUtils.scaleTextSize(4f));
        return textView;
    }

}
