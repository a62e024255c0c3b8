/*
 * Footer for pull-up loading. It is a vertical layout holding one centred row with a spinner and a
 * hint. setState switches between the hint and the spinner. The pulled distance is held as the
 * row's bottom margin, and hide and show collapse the row or let it wrap its content. The
 * constructor starts it in the normal state.
 */
package com.zallalio.ayb.widget.xlistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载的底部
 * <p/>
 * States: 0 "查看更多", 1 "松开载入更多", 2 loading. The bottom margin is the distance pulled up.
 */
public class XListViewFooter extends LinearLayout {

    /**
     * The states match those passed to setState: a value that is not LOADING shows the hint, and
     * only READY changes its text.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The 12 dp padding also sizes the spinner, at 24 dp square.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        content.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // The spinner is added before the hint, so it sits on the left when both are visible.
        content.addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintView.setTextColor(0xFF999999);
        hintView.setPadding(padding / 2, 0, 0, 0);
        content.addView(hintView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // The spinner and the hint are never shown together, so the loading state is only a
        // spinner.
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        hintView.setVisibility(state == STATE_LOADING ? GONE : VISIBLE);
        hintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
    }

    public void setBottomMargin(int height) {
        // A negative height is ignored and keeps the previous margin, so the margin is never below
        // zero.
        if (height < 0) {
            return;
        }
        // The cast holds because the row was added with this layout's LayoutParams in the
        // constructor.
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = height;
        content.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    /**
     * 隐藏：高度为0
     */
    public void hide() {
        // Collapsing the row leaves its bottom margin in place, so a footer that was pulled can
        // still take space.
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        content.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
    }
}
