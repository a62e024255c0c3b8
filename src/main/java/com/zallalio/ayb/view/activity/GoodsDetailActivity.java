/*
 * Shows a goods detail screen as a vertical list whose adapter comes from GoodsDetailPresenter,
 * with a title bar that fades in as the list scrolls, a back-to-top button, a quantity input and a
 * bottom bar. The activity serves as the presenter's view: the presenter supplies the adapter,
 * toggles the bottom bar and opens or closes the SKU dialog, while the activity reports the chosen
 * count and forwards title and button clicks back to it. A scroll listener keeps a running offset
 * that drives the title alpha and the top button, and a layout listener moves input focus as the
 * soft keyboard appears or disappears.
 */
package com.zallalio.ayb.view.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.presenter.GoodsDetailPresenter;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.view.GoodsDetailView;
import com.zallalio.ayb.widget.SelectInputView;
import com.zallalio.ayb.widget.SmoothScrolLinearLayoutManager;
import com.zallalio.ayb.widget.TitleView;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Deprecated
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView, TitleView.OnTitleClickListener {
    @Bind(R.id.rv_goods_detial)
    RecyclerView rvGoodsDetial;
    @Bind(R.id.titleLayout)
    TitleView titleLayout;
    @Bind(R.id.selectInputView)
    SelectInputView selectInputView;
    @Bind(R.id.tv_button)
    TextView tvButton;
    @Bind(R.id.btn_top)
    ImageView btnTop;
    @Bind(R.id.bottomLayout)
    ViewGroup bottomLayout;
    private float titleHeight = ResourceUtils.getDimension(R.dimen.activity_title_height);
    /**
     * Screen width minus title height gives the scroll distance over which the title fades in;
     * with a 1080 px width and a 144 px title, scrollThreshold is 936.
     */
    private final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Screen height is the scroll distance past which the back-to-top button shows.
     */
    private final int screenHeight = ScreenUtils.getScreenHeight();
    //滑动阀值
    private int scrollThreshold = (int) (screenWidth - titleHeight);
    private GoodsDetailPresenter presenter;
    private SmoothScrolLinearLayoutManager layoutManager;
    /**
     * Created on the first showSkuPopup call and reused afterwards; null until then.
     */
    private ShareDialog skuPopup;
    /**
     * Set in initData before the layout listener is registered, since the listener measures the
     * keyboard against it.
     */
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_goods_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Raised above its siblings so the list scrolling beneath does not draw over the title
        // bar.
        titleLayout.bringToFront();

        rvGoodsDetial.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        titleLayout.setTitleText(R.string.title_activity_goods_detail);
        titleLayout.setRightImg(R.drawable.ic_share_normal);
        titleLayout.setOnTitleClickListener(this);
        // Both start hidden; the scroll listener shows btnTop, and the presenter shows the bottom
        // bar through setBottomVisibility.
        btnTop.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        rootView = bottomLayout.getRootView();
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The quantity is kept between 1 and 99999.
        selectInputView.setMinCount(1);
        selectInputView.setMaxCount(99999);
        layoutManager = new SmoothScrolLinearLayoutManager(this);
        layoutManager.setOrientation(1);
        layoutManager.setSlowScrollSpeed();
        rvGoodsDetial.setLayoutManager(layoutManager);
        rvGoodsDetial.addOnScrollListener(scrollListener);
        // The presenter is built last, once all views and listeners are set up, and init hands it
        // the launching intent.
        presenter = new GoodsDetailPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void setAdapter(GoodsAdapter goodsAdapter) {
        goodsAdapter.attachRecyclerView(rvGoodsDetial);
        rvGoodsDetial.setAdapter(goodsAdapter);
    }

    @Override
    public void showGoods(GoodsDto goods) {
        PriceDto priceDto = new PriceDto();
        List<GoodsDto> array = new ArrayList<>();
        array.add(goods);
        priceDto.setItems(array);
    }

    @Override
    public String getCount() {
        // The count is passed on as the input view's String and is not parsed here.
        return selectInputView.getCount();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Running vertical offset: it starts at 0, grows with positive dy and shrinks with
        // negative dy, so it stays correct only if every scroll step reaches onScrolled.
        int scrollY;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // For example, steps of dy 300, 300 and -100 leave scrollY at 500, which both updates
            // then read.
            scrollY += dy;
            updateTitleAlpha(scrollY);
            updateTopButton(scrollY);
        }
    };

    private void updateTitleAlpha(int scrollY) {
        // Beyond the threshold the title is fully opaque; at or below it the alpha grows linearly,
        // e.g. scrollY 468 against a threshold of 936 gives 0.5.
        if (scrollY > scrollThreshold) {
            titleLayout.setBgAlpha(1);
        } else {
            titleLayout.setBgAlpha((float) scrollY * 1f / scrollThreshold);
        }
    }

    private void updateTopButton(int scrollY) {
        // With a 1920 px screen height, the button appears once scrollY reaches 1921 and hides
        // again at 1920 or less.
        if (scrollY > screenHeight) {
            btnTop.setVisibility(View.VISIBLE);
        } else {
            btnTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftImgClick() {
        getNavigator().back();
    }

    @Override
    public void onRightImgClick() {
        // The share icon on the right only forwards to the presenter.
        presenter.rightClick();
    }

    @Override
    public void setBottomVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
    }

    @OnClick(R.id.tv_button)
    public void showMallSubmitActivity() {
        // Bound to tv_button; the submit action itself lives in the presenter.
        presenter.submit();
    }

    @OnClick(R.id.btn_top)
    public void scrollTop() {
        // Smooth scrolling back to position 0 produces onScrolled calls with negative dy, which
        // bring scrollY down and hide this button again.
        rvGoodsDetial.smoothScrollToPosition(0);
    }

    @Override
    public void dismissSkuPopup() {
        // Checking first also covers a skuPopup that was never created.
        if(isSkuPopupShowing()){
            skuPopup.close();
        }
    }

    @Override
    public void showSkuPopup(LinkedHashMap<Integer, Integer> skuMap, ShareDialog.OnSkuSelectListener listener) {
        // The dialog is built once with the first listener passed in; listeners given on later
        // calls are not used.
        if (skuPopup == null) {
            skuPopup = new ShareDialog(this, listener);
        }
        // While the dialog is already open, the new skuMap is ignored.
        if(!isSkuPopupShowing()){
            skuPopup.open(skuMap);
        }
    }

    private boolean isSkuPopupShowing() {
        return skuPopup!=null && skuPopup.isOpen();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            setTitle(R.string.title_activity_goods_detail);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs after every layout pass of the window, so focus follows the keyboard: it is
            // cleared once the keyboard hides and requested while it shows.
            if (!isKeyboardVisible(rootView)) {
                selectInputView.clearInputFocus();
            } else {
                selectInputView.requestInputFocus();
            }
        }
    };

    // 输入法是否显示
    private boolean isKeyboardVisible(View rootView) {
        // Before rootView is set, the keyboard counts as hidden.
        if (rootView == null) {
            return false;
        }
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The part of the root view below the visible window frame is taken as the keyboard
        // height; at density 3 the 100 dp limit is 300 px, so a gap of 800 px counts as visible
        // and one of 60 px does not.
        int heightDiff = rootView.getBottom() - r.bottom;
        // keyboard is at least 100dp high
        return heightDiff > 100 * dm.density;
    }
}
