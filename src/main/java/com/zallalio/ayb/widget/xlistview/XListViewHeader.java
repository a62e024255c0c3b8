/*
 * Header for pull-down refresh. It is an outer layout holding a container whose height is the
 * pulled distance, and that container holds a fixed 60 dp row with a spinner and a hint. Both
 * layouts gravitate to the bottom, so pulling reveals the row from its bottom edge. setState
 * changes the text and the spinner only when the state really changes. setVisiableHeight and
 * getVisiableHeight read and write the container's height.
 */
package com.zallalio.ayb.widget.xlistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 下拉刷新的头部
 * <p/>
 * Its height is the pulled distance (getVisiableHeight / setVisiableHeight); the content at the
 * bottom shows the state: 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    private final LinearLayout container;
    private final ProgressBar progressBar;
    private final TextView hintView;
    /**
     * This starts at -1, a value no state uses, so the constructor's setState(STATE_NORMAL) is not
     * skipped as a repeat.
     */
    private int state = -1;

    public XListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        container = new LinearLayout(context);
        container.setGravity(Gravity.BOTTOM);
        // The header starts at zero height, so it is hidden until it is pulled.
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(context);
        content.setId(R.id.layout_header_content);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // The row keeps its full 60 dp even when the container is shorter; bottom gravity shows
        // its lower part first.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        int size = height / 2;
        content.addView(progressBar, new LayoutParams(size, size));
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintView.setTextColor(0xFF999999);
        hintView.setPadding(size / 3, 0, 0, 0);
        content.addView(hintView);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        addView(container);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Repeated calls with the same state return early, so the text is not reset while
        // dragging.
        if (state == this.state) {
            return;
        }
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_READY:
                hintView.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                hintView.setText("正在刷新…");
                break;
            case STATE_NORMAL:
            default:
                hintView.setText("下拉刷新");
                break;
        }
        this.state = state;
    }

    /**
     * @param height 下拉的距离，px；负数按0算
     */
    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // A drag of -20 px is stored as 0.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the stored height in px, which is 0 at first and never negative, because
        // setVisiableHeight clamps it.
        return container.getLayoutParams().height;
    }
}
