/*
 * Builds a horizontally scrolling row of TextView tabs from the adapter, whenever setViewPager
 * binds a pager or the adapter reports a change. Pager callbacks move currentTab and
 * currentOffset, and onDraw turns those two into the position of the line. Selection changes
 * recolour the tabs and scroll the strip to centre the chosen one. No tab appears before
 * setViewPager, since the count comes from the adapter.
 */
package com.zallalio.slidingtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可滑动的tab栏
 * <p/>
 * One tab per page of the bound ViewPager, titled with the adapter's page title. A line under the
 * current tab follows the pager while it scrolls, and the current tab is kept in view.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFF7800;
    private static final int TEXT_SIZE_SP = 14;
    private static final int TAB_PADDING_DP = 12;
    private static final int INDICATOR_HEIGHT_DP = 2;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Registered on the bound adapter, so a notifyDataSetChanged on the adapter rebuilds the tabs
     * here.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    /**
     * The page the pager reports at the left of its scroll, plus the fraction from 0 to 1 it has
     * moved towards the next page; onDraw places the line from both.
     */
    private int currentTab;
    private float currentOffset;
    private int indicatorHeight;
    private int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to the view's width when the tabs together are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the indicator line would never be
        // drawn.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // dp2px rounds to the nearest pixel: at density 1.5 the 2 dp line gives 3.5, truncated to
        // 3 px, and the 12 dp padding gives 18.5, truncated to 18 px.
        indicatorHeight = dp2px(INDICATOR_HEIGHT_DP);
        tabPadding = dp2px(TAB_PADDING_DP);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * The pager must already have its adapter. Binding again replaces the earlier pager.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        // The earlier pager and adapter are detached first, so they no longer move this strip or
        // rebuild it.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        this.adapter = viewPager.getAdapter();
        adapter.registerDataSetObserver(dataSetObserver);
        viewPager.addOnPageChangeListener(this);
        // Read before the rebuild, so that updateTabStyles there marks the pager's current page.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * 重新生成全部tab
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Keeps the selection inside the new tab list: with 5 tabs down to 3, tab 4 becomes 2;
        // with 0 tabs it becomes 0, where onDraw finds no child and draws nothing.
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        currentOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, String title) {
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        tabsContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Selects the tab and turns the pager to its page. Out of range positions are ignored.
     */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        currentOffset = 0;
        // Turning the pager starts its page callbacks below, which keep moving currentTab and
        // currentOffset with the scroll until it settles; the check skips turning a pager already
        // on that page.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tabView.setSelected(selected);
            tabView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * Scrolls so the current tab sits in the middle where the strip allows it.
     */
    private void scrollToCurrentTab() {
        final View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The tab's width and position are read when the posted task runs on the main thread, not
        // at the time of the call.
        post(new Runnable() {
            @Override
            public void run() {
                int offset = (int) (currentOffset * tab.getWidth());
                // Centres the tab: a tab at left 300 and width 100 in a strip 400 wide with no
                // offset gives 300 - (400 - 100) / 2 = 150; max(0, ...) keeps the first tabs from
                // asking for a negative scroll.
                int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two tabs while the pager scrolls, the line slides towards the next one.
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (currentOffset > 0f && next != null) {
            // Each edge moves by the offset's share of its distance to the next tab's edge: a tab
            // from 0 to 100, a next tab from 100 to 220 and an offset of 0.5 give a line from 50
            // to 160.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // Inset by the tab padding on both sides, the line spans the text and fills the bottom
        // indicatorHeight pixels of the view.
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called repeatedly during a swipe; only the line is redrawn here, while colours and
        // scrolling wait for onPageSelected or the idle state.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the pager settles, currentTab is read back from its current item and the offset is
        // zeroed, dropping any fraction left by the last onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            currentTab = viewPager.getCurrentItem();
            currentOffset = 0;
            updateTabStyles();
            invalidate();
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
