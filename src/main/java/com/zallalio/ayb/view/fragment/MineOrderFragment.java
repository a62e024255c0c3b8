/*
 * Shows the user's orders as tabbed pages, with a drop-down grid of order types that slides in
 * beneath the title. initViews builds the presenter, which then drives the screen through the
 * MineOrderView callbacks: pager and grid adapters, title, empty or content state, and the initial
 * tab. Tapping the title or its indicator toggles the grid panel. The slide distance is the grid
 * height captured by a global layout listener. orderTypeShown, firstLayout and animatePending
 * decide when the slide-in runs. The tab index passed to newInstance is applied only when the
 * presenter calls selectInitialTab.
 */
package com.zallalio.ayb.view.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MineOrderPresenter;
import com.zallalio.ayb.util.PointAnimHelper;
import com.zallalio.ayb.view.MineOrderView;
import com.zallalio.ayb.widget.MyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MineOrderFragment extends BaseFragment2 implements MineOrderView {

    @Bind(R.id.tabOrderStatus)
    SmartTabLayout tabOrderStatus;

    @Bind(R.id.vpOrder)
    MyViewPager vpOrder;

    @Bind(R.id.tv_old_order)
    TextView tvOldOrder;

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Bind(R.id.im_type_point)
    ImageView imTypePoint;

    @Bind(R.id.gv_order_type)
    GridView gvOrderType;
    @Bind(R.id.fl_order_type)
    FrameLayout flOrderType;

    @Bind(R.id.flContent)
    FrameLayout flContent;

    @Bind(R.id.emptyView)
    View emptyView;


    /**
     * Applied to the grid in setOrderTypeAdapter before the adapter is set.
     */
    private static final int orderTypeColumnCount = 3;
    /**
     * Per instance, so each fragment starts with the order type panel closed.
     */
    private boolean orderTypeShown = false;
    private MineOrderPresenter presenter;
    /**
     * Refreshed on every global layout of the grid and used as the slide distance; it stays 0
     * until the first layout, so no slide happens before then.
     */
    private int gridHeight;
    /**
     * Stays 0 when the fragment has no arguments or no "index" key, since getInt then returns 0.
     */
    private int initialIndex;
    /**
     * Milliseconds shared by the slide and the background fade in both directions, so the two run
     * in step.
     */
    private final int animDuration = 260;
    /**
     * The first layout after the listener is added starts the slide directly. Any later layout
     * only sets animatePending, which is never cleared, so every later showOrderTypePanel slides
     * immediately.
     */
    private boolean firstLayout = true, animatePending = false;
    /**
     * Keeps showOrderTypePanel from registering a second layout listener on the same grid.
     */
    private boolean layoutListenerAdded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A new grid needs its own layout listener.
        layoutListenerAdded = false;

        // Keeps one page on each side of the current one alive.
        vpOrder.setOffscreenPageLimit(1);
        vpOrder.requestDisallowInterceptTouchEvent(true);
        // Tab taps move the pager through tabClickListener with a smooth scroll.
        tabOrderStatus.setOnTabClickListener(tabClickListener);

        if (getArguments() != null) {
            initialIndex = getArguments().getInt("index");
        }
        presenter = new MineOrderPresenter(getPresenterProvider(), this);
        // The presenter must exist before init, because init may call back into this view at once.
        presenter.init(getActivity().getIntent());
    }

    /**
     * The index is stored under "index", the key initViews reads back.
     */
    public static MineOrderFragment newInstance(int index) {
        MineOrderFragment fragment = new MineOrderFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.tv_old_order)
    public void onOldOrderClick() {

    }

    @OnClick({R.id.txtTitle})
    public void onTitleClick() {
        toggleOrderType();
    }

    @OnClick({R.id.im_type_point})
    public void onTitlePointClick() {
        toggleOrderType();
    }

    /**
     * Acts only while the panel is open, so a tap on the backdrop during or after hiding does
     * nothing.
     */
    @OnClick({R.id.fl_order_type})
    public void onOClick() {
        if (orderTypeShown)
            hideOrderTypePanel();
    }

    /**
     * The panel opens only when the flag is false and the frame is GONE. If the frame is still
     * visible because a hide animation has not ended, a tap runs the hide again instead of
     * showing.
     */
    private void toggleOrderType() {
        if (!orderTypeShown && flOrderType.getVisibility() == View.GONE)
            showOrderTypePanel();
        else
            hideOrderTypePanel();
    }

    @Override
    public void setPagerAdapter(PagerAdapter pagerAdapter) {
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set before
        // setViewPager.
        tabOrderStatus.setVisibility(View.VISIBLE);
        vpOrder.setAdapter(pagerAdapter);
        tabOrderStatus.setViewPager(vpOrder);
        emptyView.setVisibility(View.GONE);
    }


    @Override
    public void setOrderTypeAdapter(BaseAdapter orderTypeAdapter) {
        gvOrderType.setNumColumns(orderTypeColumnCount);
        gvOrderType.setAdapter(orderTypeAdapter);
    }

    @Override
    public void showOrderTypePanel() {
        orderTypeShown = true;
        PointAnimHelper.startAnimation(imTypePoint);
        flOrderType.setVisibility(View.VISIBLE);
        // The backdrop shows its dim color at once; when animateOrderTypeIn runs, it restarts the
        // fade from transparent.
        flOrderType.setBackgroundColor(getResources().getColor(R.color.black_alpha_60));
        if (!layoutListenerAdded) {
            layoutListenerAdded = true;
            // The listener stays registered, so it fires on every later layout as well and keeps
            // gridHeight current.
            gvOrderType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    gridHeight = gvOrderType.getHeight();
                    if (firstLayout) {
                        animateOrderTypeIn();
                        firstLayout = false;
                    } else {
                        animatePending = true;
                    }
                }
            });
        }
        // Once a layout after the first has occurred, later opens slide in here instead of waiting
        // for the listener.
        if (animatePending) {
            animateOrderTypeIn();
        }
    }

    @Override
    public void setTitle(int title, String titleStr) {
        // Only the string is shown; the int argument is ignored.
        txtTitle.setText(titleStr);
    }

    @OnClick(R.id.ivBtnBack)
    public void clickBack() {
        getActivity().finish();
    }

    @Override
    public void showEmptyState() {
        // The guard makes repeated calls cheap. It hides the content and the type indicator,
        // stopping its animation, and resets the title to fixed text.
        if (emptyView.getVisibility() != View.VISIBLE) {
            flContent.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            imTypePoint.clearAnimation();
            imTypePoint.setVisibility(View.GONE);
            txtTitle.setText("全部订单");
        }
    }

    @Override
    public void showContent() {
        // Acts only when the empty view is not already GONE, and then restores the content and the
        // indicator.
        if (emptyView.getVisibility() != View.GONE) {
            flContent.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            imTypePoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Deprecated
    public void setOldOrderVisible(boolean visible) {
        if (visible)
            tvOldOrder.setVisibility(View.VISIBLE);
        else
            tvOldOrder.setVisibility(View.GONE);
    }

    @Override
    public void selectInitialTab() {
        // Index 0 is skipped because the pager already starts on page 0; for example, an index of
        // 2 smooth-scrolls to the third page.
        if(initialIndex != 0){
            vpOrder.setCurrentItem(initialIndex, true);
        }
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    private SmartTabLayout.OnTabClickListener tabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            // vpOrder is null after unbind, so a late tab tap is ignored.
            if (vpOrder != null) {
                vpOrder.setCurrentItem(position, true);
            }
        }
    };

    /**
     * The grid moves from gridHeight above its resting place down to 0; with a height of 300, it
     * starts at translationY -300. The backdrop's alpha goes from 0 to 0x99, which is 153 of 255,
     * or 60%. ArgbEvaluator interpolates each color channel, whereas plain int interpolation would
     * step through unrelated colors.
     */
    public void animateOrderTypeIn() {
        ObjectAnimator firstFrame = ObjectAnimator.ofFloat(gvOrderType, "translationY", -gridHeight, 0);

        firstFrame.setDuration(animDuration).start();
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofInt(flOrderType, "backgroundColor", 0x00000000, 0x99000000);
        objectAnimator2.setDuration(animDuration);
        objectAnimator2.setEvaluator(new ArgbEvaluator());
        objectAnimator2.start();
    }

    @Override
    public void hideOrderTypePanel() {
        // The reverse of animateOrderTypeIn. The backdrop fade is started from the slide's
        // onAnimationStart, so both begin together. The frame becomes GONE only when the slide
        // ends, and that state is what toggleOrderType checks. A cancelled slide leaves the frame
        // visible.
        orderTypeShown = false;
        PointAnimHelper.stopAnimation(imTypePoint);
        final ObjectAnimator objectAnimator2 = ObjectAnimator.ofInt(flOrderType, "backgroundColor", 0x99000000, 0x00000000);
        objectAnimator2.setDuration(animDuration);
        objectAnimator2.setEvaluator(new ArgbEvaluator());
        final ObjectAnimator firstFrame = ObjectAnimator.ofFloat(gvOrderType, "translationY", 0, -gridHeight);
        firstFrame.setDuration(animDuration);
        firstFrame.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                objectAnimator2.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flOrderType.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        firstFrame.start();
    }

}
