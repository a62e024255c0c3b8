/*
 * Fills one mall category tab with goods and appends further goods pages on demand. init builds
 * the model and the adapter. The first load happens once, when resume finds the view should
 * refresh or is visible or when setUserVisibleHint reports visibility, and its result replaces the
 * adapter items with blocks plus a trailing load-more item. loadMoreData then requests goods by
 * index range using the IDs from that result, and setLoadMoreData inserts each non-empty page
 * before the load-more item or marks that no more exist. refreshData and reload request the first
 * page again and reset the paging start.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.lib.network.HttpListener;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.mall.MallGoodsLoadMoreShell;
import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.MallModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.mall.MallGoodsAdapterFactory;
import com.zallalio.ayb.presenter.adapter.mall.MallGoodsAdapter;
import com.zallalio.ayb.presenter.adapter.mall.item.LoadMoreItem;
import com.zallalio.ayb.presenter.adapter.mall.item.MallGoodsBlockItem;
import com.zallalio.ayb.view.GoodsModeView;
import com.zallalio.http.ANResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 控制商品列表界面，加载更多
 */

public class MallCatePagePresenter extends BasePresenter {
    private String tabCode;
    private GoodsModeView goodsModeView;

    private final int LOAD_MORE_START = 6;

    private List<String> goodsIDs;

    /**
     * This is set after the first startLoad so that later resume or visibility calls do not
     * reload; refreshData and reload do not check it.
     */
    private boolean isLoaded = false;

    private MallModel mallModel;
    /**
     * This is the paging window passed to loadMoreGoods: start resets to LOAD_MORE_START on
     * refreshData and reload, and end is never changed.
     */
    private int start = 6;
    private int end = 20;

    /**
     * This holds the latest non-null first-page result, and loadMoreData takes the goods IDs for
     * paging from it.
     */
    private MallGoodsModeEntity goodsModeEntity;

    private MallGoodsAdapter mallGoodsAdapter;

    private List<Item> goodsItems;
    /**
     * This item is kept as the last adapter item, and its hasMore flag gates loadMoreData.
     */
    private LoadMoreItem loadMoreItem;

    //商品列表接口回调, 第一次请求的初始数据
    private ModelCallbacks.DataListener<MallGoodsModeEntity> dataListener =
            new ModelCallbacks.DataListener<MallGoodsModeEntity>() {

                @Override
                public void handleData(MallGoodsModeEntity data) {
                    // Loading is hidden before the alive check; the rest runs only while the
                    // display is alive.
                    display.hideLoading();
                    if (display.isAlive()) {
                        goodsModeView.finishRefresh();
                        goodsModeView.showContent();
                        if (null != data) {
                            goodsModeEntity = data;
                            EventTracker.post(data.getChannel());
                        }

                        // A null result or one without blocks leaves the current items in place
                        // and only shows a toast.
                        if (null != data && data.getBlocks() != null) {
                            List<Item> goodsItemList = MallGoodsAdapterFactory.getInstance().createItems(data.getBlocks());
                            // The load-more item is appended last, so it sits after all first-page
                            // blocks.
                            goodsItemList.add(loadMoreItem);
                            mallGoodsAdapter.setItems(goodsItemList);
                        } else {
                            display.showToast("数据异常");
                        }
                    }
                }

                @Override
                public void handleError(NetworkManager.Error error) {
                    display.hideLoading();
                    if (display.isAlive()) {
                        goodsModeView.finishRefresh();
                        goodsModeView.handleError(error);
                    }
                }
            };

    //商品列表 加载更多的回调
    private ModelCallbacks.ResultCallback loadMoreListener = new ModelCallbacks.ResultCallback() {

        @Override
        public void onSucceed(Object obj) {
            onGoodsLoaded((MallGoodsLoadMoreShell) obj);
        }

        public void onGoodsLoaded(MallGoodsLoadMoreShell data) {
            display.hideLoading();
            if (display.isAlive()) {
                if (null != data) {
                    setLoadMoreData(data);
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            display.hideLoading();
            display.showToast(code + ":" + msg);
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.hideLoading();
            display.showToast(errorInfo.message);
        }
    };

    public MallCatePagePresenter(PresenterDisplay presenterDisplay, GoodsModeView goodsModeView) {
        super(presenterDisplay);
        this.goodsModeView = goodsModeView;
    }

    public void setCode(String tabCode) {
        this.tabCode = tabCode;
    }

    @Override
    public void init(Intent intent) {
        goodsIDs = new ArrayList<>();
        mallModel = new MallModel();
        //初始化 Adapter
        goodsItems = new ArrayList<>();
        loadMoreItem = new LoadMoreItem();
        mallGoodsAdapter = MallGoodsAdapterFactory.getInstance().createAdapter(goodsItems);
        goodsModeView.setAdapter(mallGoodsAdapter);
    }

    @Override
    public void resume() {
        // A load starts when the view asks for a refresh or is visible, and startLoad ignores the
        // call after the first load.
        if (goodsModeView.isShouldRefresh() || goodsModeView.getUserVisibleHint()) {
            startLoad();
        }
    }

    private void startLoad() {
        if (!isLoaded) {
            display.showLoading();
            requestData();
            isLoaded = true;
        }
    }

    private void requestData() {
        // Each first-page request re-enables load-more, undoing an earlier no-more state.
        loadMoreItem.hasMore = true;
        mallModel.loadCatePage(tabCode, dataListener);
    }

    public void refreshData() {
        start = LOAD_MORE_START;
        requestData();
    }

    public void loadMoreData() {
        if (loadMoreItem.hasMore) {//是否有更多数据
            // This requests goods from start to end among the first-page result's IDs; nothing is
            // sent once hasMore is false.
            mallModel.loadMoreGoods(start, end, goodsModeEntity.getGoodsIDs(), new HttpListener() {
                @Override
                public void onResponse(ANResponse response) {
                    if (display.isAlive()) {

                        MallGoodsLoadMoreShell shell = null;
                        // A parse failure leaves shell null, and a null shell or content list is
                        // ignored without changing hasMore.
                        try {
                            shell = (MallGoodsLoadMoreShell) response.parseData(MallGoodsLoadMoreShell.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (shell != null && shell.contentList != null) {
                            setLoadMoreData(shell);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    display.showToast(error);
                }
            });
        }
    }

    private void setLoadMoreData(MallGoodsLoadMoreShell result) {
        if (result.contentList.size() > 0) {
            MallGoodsBlockItem goodsBlockItem = new MallGoodsBlockItem();
            MallGoodsModeEntity.BlocksBean blockData = new MallGoodsModeEntity.BlocksBean();
            blockData.setContentList(result.contentList);
            goodsBlockItem.block = blockData;

            // Removing and re-adding the load-more item keeps it after the new block.
            mallGoodsAdapter.removeItem(loadMoreItem);
            mallGoodsAdapter.addItem(goodsBlockItem);
            mallGoodsAdapter.addItem(loadMoreItem);

            // start grows by end with each page: 6 becomes 26, then 46, while end stays 20.
            start += end;
        } else {//无更多数据
            // An empty page stops further requests until a new first-page request sets hasMore
            // again.
            loadMoreItem.hasMore = false;
            mallGoodsAdapter.showNoMore();
        }
    }

    @Override
    public void reload() {
        super.reload();
        display.showLoading();
        // Unlike refreshData, reload clears the items and shows loading before requesting.
        mallGoodsAdapter.clear();
        start = LOAD_MORE_START;
        requestData();
    }

    @Override
    public void destroy() {
        super.destroy();
        mallModel.loadMoreGoods(0, 0, (List<String>) null, (HttpListener) null);
        loadMoreItem = null;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible triggers a load, and only the first time, through startLoad.
        if (isVisibleToUser) {
            startLoad();
        }
    }
}
