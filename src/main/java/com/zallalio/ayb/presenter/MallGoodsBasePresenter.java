/*
 * Lists the goods of one mall category in a paged grid, leaving each subclass to supply the
 * adapter that draws the items. init hands the view the adapter and the column count and registers
 * this class for item taps. The first resume creates the model and loads the first page. Later
 * pages are requested with the adapter's current count as the offset. Two callbacks share the view
 * and adapter: the refresh callback replaces the goods, and the load callback appends them.
 * destroy cancels both requests still held.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.MallModel;
import com.zallalio.ayb.model.bean.MallCateEntity;
import com.zallalio.ayb.model.bean.MallGoodsEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.view.MallGoodsView;

import java.util.List;

/**
 * MallGoodsList基类
 *
 */
public abstract class MallGoodsBasePresenter extends BasePresenter implements AdapterView.OnItemClickListener {

    /**
     * Created on the first resume, so refresh and loadMore can run only after resume has been
     * called once.
     */
    private MallModel mallModel;
    private MallGoodsView view;
    /**
     * Set through setMallCate; its code selects the goods, so it must be set before the first
     * refresh.
     */
    private MallCateEntity mallCateEntity;

    public MallGoodsBasePresenter(PresenterDisplay display, MallGoodsView view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The column count comes from the same integer resource that the subclasses use to size
        // each item.
        view.setItemClickListener(ResourceUtils.getInteger(R.integer.config_mall_goods_column), this);
        view.setGoodsAdapter(getAdapter());
    }

    protected abstract GoodsAdapter getAdapter();

    public void setMallCate(MallCateEntity mallCateEntity) {
        this.mallCateEntity = mallCateEntity;
    }

    @Override
    public void resume() {
        super.resume();
        // The null check makes the initial load happen on the first resume only. Later reloads
        // come through reload or setMenuVisibility.
        if (mallModel == null) {
            // The spinner is shown only when this page's menu is visible and no spinner is already
            // showing, so hidden pages load quietly.
            if (view.isMenuVisible() && !display.isLoading()) {
                display.showLoading();
            }
            mallModel = new MallModel();
            refresh();
        }
    }

    @Override
    public void reload() {
        super.reload();
        display.showLoading();
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id cast to int, and only goods entries open the detail
        // page.
        if (getAdapter() != null && getAdapter().getItem((int) id) instanceof MallGoodsEntity.GoodsEntity) {
            display.openGoodsDetail(((MallGoodsEntity.GoodsEntity) getAdapter().getItem((int) id)).getId());
        }
    }

    public void refresh() {
        // The offset is always 0 and the page size is 10, so a refresh replaces whatever the
        // adapter holds.
        mRefreshRequest = mallModel.loadGoods(mallCateEntity.code, 0, 10, mRefreshListener);
    }

    public void loadMore() {
        // The offset is the number of goods already shown. With 20 goods loaded, this asks for
        // items 20 to 29.
        mLoadmoreRequest = mallModel.loadGoods(mallCateEntity.code, getAdapter().getCount(), 10, mLoadListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        NetworkManager.getInstance().cancelRequest(mRefreshRequest);
        NetworkManager.getInstance().cancelRequest(mLoadmoreRequest);
    }

    /**
     * These are kept only so that destroy can cancel the latest refresh and load-more calls.
     */
    private BaseRequest mRefreshRequest;
    private BaseRequest mLoadmoreRequest;

    private ModelCallbacks.ResultCallback mRefreshListener = new ModelCallbacks.ResultCallback() {
        @Override
        public void onSucceed(Object result) {
            applyRefreshResult((MallGoodsEntity) result);
        }

        public void applyRefreshResult(MallGoodsEntity result) {
            // The loading indicator is hidden even when the display is gone; only the view updates
            // are skipped.
            display.hideLoading();
            if (!display.isAlive()) {
                return;
            }
            view.showContent();

            List<MallGoodsEntity.GoodsEntity> goods = result.getGoods();
            view.hideRefreshLayout();
            // A null or empty list shows the empty view and keeps the adapter's earlier goods.
            if (goods == null || goods.isEmpty()) {
                view.showEmptyView(true, "");
            } else {
                view.showRefreshLayout();
                getAdapter().setGoods(goods);
            }

            // The first flag says the returned page was empty; the second says more exist. With
            // totalrow 25 and 10 shown, more are available.
            view.setLoadState(goods == null || goods.isEmpty(), result.getTotalrow() > getAdapter().getCount());
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            onFailed(errorInfo.code, errorInfo.message);
        }

        @Override
        public void onFailed(int errorId, String errorMsg) {
            display.hideLoading();
            if (!display.isAlive()) {
                return;
            }

            view.hideRefreshLayout();
            // On failure, load-more stays enabled. The empty view appears only when nothing is
            // shown yet, so goods already listed stay visible.
            view.setLoadState(true, true);
            if (getAdapter().getCount() == 0) {
                view.showEmptyView(true, "");
            }

            display.showToast(errorMsg);
        }

    };

    private ModelCallbacks.ResultCallback mLoadListener = new ModelCallbacks.ResultCallback() {
        @Override
        public void onSucceed(Object result) {
            applyLoadResult((MallGoodsEntity) result);
        }


        public void applyLoadResult(MallGoodsEntity result) {
            // Unlike a refresh, loading more never touched the spinner, so there is nothing to
            // hide before the alive check.
            if (!display.isAlive()) {
                return;
            }
            view.hideRefreshLayout();
            List<MallGoodsEntity.GoodsEntity> goods = result.getGoods();
            // New goods are appended after the existing ones. The more flag then compares totalrow
            // with the grown count.
            getAdapter().appendGoods(goods);
            view.setLoadState(goods == null || goods.isEmpty(), result.getTotalrow() > getAdapter().getCount());
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            onFailed(errorInfo.code, errorInfo.message);
        }

        @Override
        public void onFailed(int errorId, String errorMsg) {
            if (!display.isAlive()) {
                return;
            }

            display.showToast(errorMsg);
            view.hideRefreshLayout();
            view.setLoadState(true, true);

        }
    };

    /**
     * 用于fragment的的懒加载
     */
    public void setMenuVisibility(boolean visible) {
        // Reloads only when the page becomes visible while its view is resumed. A visible but
        // paused page waits for resume.
        if (visible && view.isResumed()) {
            reload();
        }
    }
}
