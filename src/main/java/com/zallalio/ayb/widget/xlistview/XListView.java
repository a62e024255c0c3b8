/*
 * A ListView with a pull-down refresh header, a banner carousel as the second header, and a
 * load-more footer. Vertical moves while the first position is visible change the header's visible
 * height, and moves while the last item is visible change the footer's bottom margin; each is
 * damped by 1.8. On release the code decides whether to refresh or load more, then starts a
 * Scroller that computeScroll advances frame by frame. The view listens to its own scroll events
 * and forwards them to a separately stored user listener. cacheItemHeights must have filled the
 * height cache before computeScroll calls getComputedScrollY.
 */
package com.zallalio.ayb.widget.xlistview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.widget.BannerImageHolder;
import com.zallalio.ayb.widget.BannerItemHolder;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class XListView extends ListView implements ViewPager.OnPageChangeListener, AbsListView.OnScrollListener, BannerItemHolder.BannerClickListener {

    /**
     * -1 means there is no baseline yet. It is reset when a gesture ends and is seeded from the
     * next event.
     */
    private float lastTouchY = -1; // save event y
    /**
     * Filled by the overridden setOnScrollListener, while the real listener stays this view.
     */
    private OnScrollListener userScrollListener; // user's scroll listener

    // -- header view
    private XListViewHeader headerView;
    private LinearLayout headerContent;
    /**
     * Captured once at the first global layout. It is the threshold the visible header height must
     * pass for a release to start a refresh.
     */
    private int headerContentHeight;
    private boolean pullRefreshEnabled = true; // 下拉刷新开启
    private boolean refreshing = false; // is refreshing.

    private ConvenientBanner bannerView;
    private CBViewHolderCreator bannerHolderCreator;
    private List<BannerEntity.BannerListEntity> bannerList;

    /**
     * For example, a 90-pixel drag changes the header height or footer margin by 50 pixels.
     */
    private static final float PULL_RESISTANCE = 1.8f; // 拉力增益

    // -- footer view
    private XListViewFooter footerView;
    private boolean pullLoadEnabled; // enable or disable load more.
    private boolean loadingMore; // is loading more
    private int totalItemCount; // total items count
    /**
     * A footer bottom margin above 50 pixels sets footer state 1 during a drag and starts a load
     * on release.
     */
    private static final int FOOTER_TRIGGER_OFFSET = 50;

    // -- scroll back
    private Scroller scroller; // used for scroll back
    private static final int SCROLL_TO_HEADER = 0;
    private static final int SCROLL_TO_FOOTER = 1;
    private static final int SCROLL_DURATION = 350; // scroll back duration
    /**
     * Chooses whether the single shared scroller drives the header height or the footer margin, so
     * only one of them animates at a time.
     */
    private int scrollTarget;

    // -- listen XListView's callback
    private XListViewListener xListViewListener;

    private boolean adapterAttached = false;

    private BannerHeaderListener bannerHeaderListener;

    // measured heights of the adapter's items, used to compute the scroll offset
    private List<Integer> itemHeights;

    /**
     * @param context context
     */
    public XListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * @param context context
     * @param attrs   attribute
     */
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @param context      context
     * @param attrs        attribute
     * @param defStyleAttr attribute style
     */
    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @param context current context.
     */
    private void init(Context context) {
        // Registering this view with super makes onScroll run and keep totalItemCount current; the
        // overridden setOnScrollListener never replaces it.
        scroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);

        // 以750为基准，宽750*高280
        final int screenWidth = ScreenUtils.getScreenWidth();
        // Keeps a 750:280 ratio. For example, a screen width of 1080 gives 1080*280/750 = 403
        // (integer division).
        final int bannerHeight = screenWidth * 280 / 750;

        headerView = new XListViewHeader(context);
        headerContent = (LinearLayout) headerView.findViewById(R.id.layout_header_content);
        // The refresh header is added first, so it sits at position 0; the checks for
        // getFirstVisiblePosition() == 0 depend on that order.
        addHeaderView(headerView);

        View v = LayoutInflater.from(context).inflate(R.layout.item_home_loop_banner, null);
        bannerView = (ConvenientBanner) v.findViewById(R.id.cb_home_loop_banner);
        bannerView.setOnPageChangeListener(this);
        bannerView.setPageIndicator(new int[]{ R.drawable.bg_indicator_normal_transparent, R.drawable.bg_indicator_selected_white });
        addHeaderView(v);

        // 计算banner尺寸
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        // The cast requires the banner's parent in the inflated layout to be a LinearLayout.
        lp.width = screenWidth;
        lp.height = bannerHeight;
        bannerView.setLayoutParams(lp);

        bannerHolderCreator = new CBViewHolderCreator() {
            @Override
            public BannerImageHolder createHolder() {
                // Each page holder gets the fixed banner size and a placeholder, and reports
                // clicks back through onLoopBannerClick.
                return new BannerImageHolder(screenWidth, bannerHeight, R.drawable.ic_home_banner_placeholder, XListView.this);
            }
        };
        bannerList = new ArrayList<>();

        footerView = new XListViewFooter(context);
        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Read only once, because the listener removes itself, so later changes to the
                // header content's height are not picked up.
                headerContentHeight = headerContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        itemHeights = new ArrayList<>();
    }

    public XListViewHeader getProgressHeaderView() {
        return headerView;
    }

    public void setOnBannerHeaderChangeListener(XListView.BannerHeaderListener bannerHeaderListener) {
        this.bannerHeaderListener = bannerHeaderListener;
    }

    public void setBannerList(List<BannerEntity.BannerListEntity> bannerList) {
        // The pages are copied into the internal list; null or empty input leaves the banner with
        // no pages.
        this.bannerList.clear();
        if (bannerList != null && bannerList.size() > 0)
            this.bannerList.addAll(bannerList);
        bannerView.setPages(bannerHolderCreator, this.bannerList);
        // With one page or none, both manual paging and looping are turned off.
        bannerView.setManualPageable(this.bannerList.size() > 1);
        bannerView.setCanLoop(this.bannerList.size() > 1);
    }

    public void startBannerAutoPlay() {
        // Turns pages every 4000 ms.
        bannerView.startTurning(4000L);
    }

    public void stopBannerAutoPlay() {
        bannerView.stopTurning();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!adapterAttached) {
            adapterAttached = true;
        }
        super.setAdapter(adapter);
    }

    public void cacheItemHeights() {
        // Each adapter view is inflated with no convertView and measured unconstrained, so the
        // cost grows with the item count. Because getAdapter() includes any header views, the
        // indexes line up with list positions.
        itemHeights.clear();
        if (getAdapter() != null) {
            int n = getAdapter().getCount();
            for (int i = 0; i < n; i++) {
                View v = getAdapter().getView(i, null, this);
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeights.add(i, v.getMeasuredHeight());
            }
        }
    }

    /**
     * Sums the cached heights above the first visible position, then adds how far the first child
     * sits above the top. For example, first visible position 2 with heights 100 and 400 and child
     * top -30 gives 500 + 30 = 530. It returns 0 when there are no children, and it needs at least
     * that many cached heights.
     */
    public int getComputedScrollY() {
        int pos, nScrollY, nItemY;
        View item;
        pos = getFirstVisiblePosition();
        nScrollY = 0;
        for(int i = 0; i < pos; ++i) {
            nScrollY += itemHeights.get(i);
        }

        item = getChildAt(0);
        if (item == null) {
            return 0;
        }
        nItemY = item.getTop();

        return nScrollY - nItemY;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            // INVISIBLE keeps the content's space. Dragging still resizes the header; only the
            // state changes and the refresh trigger are gated on the flag.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enable or disable pull up load more feature.
     * @param enable XListView的是否启用上拉加载
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footerView.hide();
            footerView.setOnClickListener(null);
            setFooterDividersEnabled(false);
        } else {
            // Enabling clears any pending load flag and resets the footer to state 0.
            loadingMore = false;
            footerView.show();
            footerView.setState(0);
            // both "pull up" and "click" will invoke load more.
            setFooterDividersEnabled(true);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag check stops a click from starting a second load while one is in
                    // progress.
                    if (!loadingMore) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        if (refreshing) {
            // The flag is cleared first, so resetHeaderHeight takes its default path and animates
            // the header down to 0.
            refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(0);
        }
    }

    private void notifyScrollListener() {
        // Only a user listener that implements XListViewScrollListener gets onHeaderUpdate, and
        // this list is passed as the view.
        if (userScrollListener instanceof XListViewScrollListener) {
            ((XListViewScrollListener) userScrollListener).onHeaderUpdate(this);
        }
    }

    /**
     * update header view's height.
     */
    private void updateHeaderHeight(float delta) {
        // The delta is negative when dragging back up. The state compares the new height with
        // headerContentHeight and is left alone while refreshing.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) {
            // update the header state
            if (headerView.getVisiableHeight() > headerContentHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        // scroll to top each time
        setSelection(0);
    }

    /**
     * reset header view's height.
     */
    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) {
            // 没有变化
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && height <= headerContentHeight) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (refreshing && height > headerContentHeight) {
            finalHeight = headerContentHeight;
        }
        scrollTarget = SCROLL_TO_HEADER;
        // Animates from the current height to the target over 350 ms. For example, while
        // refreshing with a height of 250 and a content height of 180, it scrolls by -70 to 180.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    private void updateFooterMargin(float delta) {
        // For example, a margin of 40 plus a delta of 15 gives 55, which is above 50, so the
        // footer gets state 1.
        int margin = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loadingMore) {
            if (margin > FOOTER_TRIGGER_OFFSET) {
                // exceed trigger offset.
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
        }
        footerView.setBottomMargin(margin);
    }

    private void resetFooterMargin() {
        int margin = footerView.getBottomMargin();
        // Nothing is animated unless the footer has been pulled out.
        if (margin > 0) {
            scrollTarget = SCROLL_TO_FOOTER;
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // The flag is set before the callback so that footer clicks and releases cannot start
        // another load until stopLoadMore.
        loadingMore = true;
        footerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastTouchY == -1) {
            // Seeds the baseline when the gesture's down event did not set it, so the first move
            // has a delta of 0.
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger moves down.
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // Header drags take priority. The footer branch runs only when the first position
                // is not visible and the last item is.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / PULL_RESISTANCE);
                    notifyScrollListener();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    updateFooterMargin(-deltaY / PULL_RESISTANCE);
                }
                break;
            default:
                // Every action other than down and move, including up and cancel, ends the pull.
                lastTouchY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnabled && headerView.getVisiableHeight() > headerContentHeight) {
                        refreshing = true;
                        headerView.setState(2);
                        if (xListViewListener != null) {
                            xListViewListener.onRefresh();
                        }
                    }
                    // Runs whether or not a refresh started, so an unfinished pull collapses back
                    // to 0.
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more.
                    if (pullLoadEnabled && footerView.getBottomMargin() > FOOTER_TRIGGER_OFFSET &&
                            !loadingMore) {
                        startLoadMore();
                    }
                    resetFooterMargin();
                }
                break;
        }
        // Every event still reaches the ListView, so normal scrolling keeps working alongside the
        // pull handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // The header animation only advances while the computed scroll is at the top. Otherwise
        // the animation is stopped and the header is collapsed at once. The footer animation
        // always advances.
        if (getComputedScrollY() <= 0 || scrollTarget == SCROLL_TO_FOOTER) {
            // computeScrollOffset returns false once the animation ends, which stops the redraw
            // loop.
            if (scroller.computeScrollOffset()) {
                if (scrollTarget == SCROLL_TO_HEADER) {
                    headerView.setVisiableHeight(scroller.getCurrY());
                } else {
                    footerView.setBottomMargin(scroller.getCurrY());
                }
                // Requests another frame, so computeScroll runs again until the scroller finishes.
                postInvalidate();
                notifyScrollListener();
            }
        } else {
            scroller.forceFinished(true);
            headerView.setVisiableHeight(0);
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stores the listener; this view stays registered with super and forwards calls to
        // it.
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        // The total includes header and footer views, and the load-more checks compare
        // getLastVisiblePosition() against it.
        totalItemCount = total;
        // While the header is visible, the user's onScroll is replaced by onPull with the header's
        // visible height.
        if (headerView != null && headerView.getVisiableHeight() > 0 && xListViewListener != null) {
            xListViewListener.onPull(headerView.getVisiableHeight());
        } else if (userScrollListener != null) {
            userScrollListener.onScroll(view, first, count, total);
        }
    }

    public void setXListViewListener(XListViewListener l) {
        xListViewListener = l;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (bannerHeaderListener != null)
            bannerHeaderListener.onBannerSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLoopBannerClick(int position) {
        if (bannerHeaderListener != null)
            bannerHeaderListener.onBannerClicked(position);
    }

    /**
     * Receives banner page changes from the carousel and banner clicks from the page holders.
     */
    public interface BannerHeaderListener {
        void onBannerSelected(int position);
        void onBannerClicked(int position);
    }

    /**
     * onRefresh fires on a release past the header threshold. onPull fires from scroll callbacks
     * while the header is visible. onLoadMore fires on a release past the footer threshold or on a
     * footer click.
     */
    public interface XListViewListener {
        void onRefresh();
        void onPull(int moved);
        void onLoadMore();
    }

    /**
     * Set through setOnScrollListener to also be told whenever a drag or the header animation
     * changes the header.
     */
    public interface XListViewScrollListener extends AbsListView.OnScrollListener {
        void onHeaderUpdate(View header);
    }

}
