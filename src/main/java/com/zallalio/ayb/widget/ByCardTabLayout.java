/*
 * Horizontal segmented tab strip driven by a ViewPager: setViewPager builds one fixed-size
 * TextView per adapter page inside an inner container and registers this view as the page-change
 * listener. Taps go through TabClickListener to setCurrentItem, the pager then reports
 * onPageSelected, and updateTabStyles repaints every tab so the current one gets the selected
 * background and white text. The container and the tab list are shared state, and setSelect and
 * the page callbacks expect setViewPager to have been called first with a pager that has an
 * adapter.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ByCardTabLayout extends LinearLayout implements
        ViewPager.OnPageChangeListener {

    /**
     * tab容器
     */
    private LinearLayout      tabContainer;
    /**
     * ViewPager
     */
    private ViewPager         viewPager;
    /**
     * tab列表
     */
    private List<TextView>    tabViews;
    /**
     * 内部padding
     */
    private int               layoutPadding    = ScreenUtils.dpToPx(1.0F);
    /**
     * These dimensions are computed once per instance as field initializers; the fixed tab width
     * and height give every tab the same box whatever its title length.
     */
    private int               tabTextPadding   = ScreenUtils.dpToPx(1.0F);
    /**
     * 文字大小
     */
    private int               tabTextSize      = ScreenUtils.toTextSize(4.5F);
    private int               tabMargin        = ScreenUtils.dpToPx(30.0F);
    /**
     * tab宽度
     */
    private int               tabWidth         = ScreenUtils.dpToPx(60.0F);
    /**
     * tab高度
     */
    private int               tabHeight        = ScreenUtils.dpToPx(32.0F);
    /**
     * 颜色值
     */
    private int               normalTextColor  = Color.parseColor("#ff00beaf");
    private int               selectedTextColor= Color.parseColor("#ffffffff");


    public ByCardTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        init(context, attrs, defStyleAttr);
    }

    public ByCardTabLayout(Context context) {
        this(context, null);
    }

    public ByCardTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The container is built and stored in tabContainer here and added as child 0, which
     * setViewPager later reads back to set its dividers.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        LinearLayout tabLayout = createTabContainer();
        addView(tabLayout, new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    public void setViewPager(ViewPager viewPager_) {
        // Old tabs are removed and the previous pager loses this listener, so switching pagers
        // leaves no stale callbacks. With a null pager, or one without an adapter, no tabs are
        // created.
        tabContainer.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = viewPager_;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(this);
            populateTabs();
        }

        LinearLayout ll = (LinearLayout) this.getChildAt(0);
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable
                .tab_divider_vertical));
    }


    /**
     * Only the tab at selectPosition is repainted directly; setCurrentItem then triggers
     * onPageSelected, which restyles all tabs, when the page actually changes.
     */
    public void setSelect(int selectPosition) {
        updateTabStyles(selectPosition, selectPosition);
        viewPager.setCurrentItem(selectPosition);
    }

    /**
     * 内部点击Listener
     */
    private class TabClickListener implements View.OnClickListener {
        int position = 0;

        TabClickListener(int position_) {
            position = position_;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // An empty list means the adapter had no pages, so there is nothing to style.
        if (tabViews.size() == 0)
            return;

        for (int index = 0; index < tabViews.size(); index++) {
            updateTabStyles(i, index);
        }
    }

    /**
     * i is the selected page and index the tab to paint. The normal background is chosen by
     * position first, then replaced by the selected variant for the matching tab. Example with
     * three tabs and page 1 selected: tab 0 gets the normal left shape, tab 1 the selected middle
     * shape with white text, tab 2 the normal right shape. A single tab counts as left, because
     * index 0 is tested first.
     */
    private void updateTabStyles(int i, int index) {
        TextView tv = tabViews.get(index);
        tv.setTextColor(normalTextColor);

        if (index == 0) {
            tv.setBackgroundResource(R.drawable.bg_tab_text_nomal_left);
        } else if (index == tabViews.size() - 1) {
            tv.setBackgroundResource(R.drawable.bg_tab_text_nomal_right);
        } else {
            tv.setBackgroundResource(R.drawable.bg_tab_text_nomal);
        }

        if (i == index) {
            if (index == 0) {
                tv.setBackgroundResource(R.drawable.bg_tab_text_select_left);
            } else if (index == tabViews.size() - 1) {
                tv.setBackgroundResource(R.drawable.bg_tab_text_select_right);
            } else {
                tv.setBackgroundResource(R.drawable.bg_tab_text_select);
            }
            tv.setTextColor(selectedTextColor);
        }
        tabContainer.setBackgroundResource(R.drawable.bg_tab_layout_normal);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Tabs follow adapter order, and each click listener captures its own position. Every tab is
     * styled for the current page here.
     */
    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        // The current item is read before the tabs exist, so a pager already moved to another page
        // before attaching gets that page highlighted.
        int currentPos = viewPager.getCurrentItem();

        tabViews = new ArrayList<TextView>();
        TextView tabView;
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence text = adapter.getPageTitle(i);
            tabView = createTabView(getContext(), text);
            tabView.setOnClickListener(new TabClickListener(i));

            tabContainer.addView(tabView);
            tabViews.add(tabView);
        }

        for (int index = 0; index < tabViews.size(); index++) {
            updateTabStyles(currentPos, index);
        }
    }

    private LinearLayout createTabContainer() {
        tabContainer = new LinearLayout(getContext());
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                              ViewGroup.LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);
        tabContainer.setGravity(Gravity.CENTER);
        tabContainer.setBackgroundResource(R.drawable.bg_tab_layout_normal);
        tabContainer.setLayoutParams(param);
        return tabContainer;
    }

    /**
     * setTextSize(float) treats the value as sp; a single line and fixed LayoutParams keep every
     * tab the same size.
     */
    private TextView createTabView(Context context, CharSequence text) {
        TextView textView = new TextView(context);

        textView.setClickable(true);

        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(tabTextSize);
        textView.setLines(1);
        textView.setPadding(tabTextPadding, tabTextPadding, tabTextPadding, tabTextPadding);
        textView.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, tabHeight));

        return textView;
    }
}
