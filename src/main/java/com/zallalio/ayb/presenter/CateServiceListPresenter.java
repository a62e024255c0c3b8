/*
 * Loads and shows the services of one category code for the current city. init builds a multitype
 * CateServiceAdapter over an item list and registers one binder per item class. Data comes from
 * ConfigModel.requestServiceList, and serviceListListener replaces the adapter items with the
 * response plus a trailing SpacerItem. The first load waits until the view reports it is visible
 * to the user and happens once, triggered from resume or setUserVisibleHint; reload and changeData
 * clear the list and request again. init must run before the other methods, since clearData and
 * the callback use the list and adapter it creates.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import me.drakeet.multitype.Item;

import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ConfigModel;
import com.zallalio.ayb.model.HttpCallbacks;
import com.zallalio.ayb.model.bean.HomeItemListShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.home.item.BannerItem;
import com.zallalio.ayb.presenter.adapter.home.item.SpacerItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceGridItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceSectionItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceCardItem;
import com.zallalio.ayb.presenter.adapter.home.item.PromoItem;
import com.zallalio.ayb.presenter.adapter.home.item.HeaderItem;
import com.zallalio.ayb.presenter.adapter.home.item.CategoryItem;
import com.zallalio.ayb.presenter.adapter.home.item.FooterItem;
import com.zallalio.ayb.presenter.adapter.home.item.TagItem;
import com.zallalio.ayb.presenter.adapter.home.item.ImageItem;
import com.zallalio.ayb.presenter.adapter.home.item.BannerGroupItem;
import com.zallalio.ayb.presenter.adapter.home.item.AdItem;
import com.zallalio.ayb.presenter.adapter.home.item.RecommendItem;
import com.zallalio.ayb.presenter.adapter.home.item.ActivityItem;
import com.zallalio.ayb.presenter.adapter.home.item.DividerItem;
import com.zallalio.ayb.presenter.adapter.home.item.NoticeItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceListItem;
import com.zallalio.ayb.presenter.adapter.home.CateServiceAdapter;
import com.zallalio.ayb.presenter.adapter.home.binder.BannerItemBinder;
import com.zallalio.ayb.presenter.adapter.home.binder.ServiceListBinder;
import com.zallalio.ayb.presenter.adapter.home.binder.ActivityBinder;
import com.zallalio.ayb.view.CateServiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类下得服务列表
 */

public class CateServiceListPresenter extends BasePresenter {

    private CateServiceAdapter mCateServiceAdapter;
    private List<Item> mItems;
    /**
     * Set when the first request is sent and never reset, so startLoad requests at most once per
     * presenter.
     */
    private boolean isLoaded = false;
    /**
     * When true, refreshComplete also hides the progress indicator; it changes only through
     * setShowDialog.
     */
    private boolean showDialog = false;

    private ConfigModel mHomeConfigModel;

    private String mCity;
    private String mCityID;
    private String mCityName;
    private String mCateCode;

    private CateServiceView mView;

    public CateServiceListPresenter(PresenterDisplay display, CateServiceView view) {
        super(display);
        this.mView = view;
        mHomeConfigModel = new ConfigModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // 获取城市信息
        mCity = AppCache.getCity();
        mCityID = AppCache.getCityId();

        //初始化CateServiceAdapter
        mItems = new ArrayList<>();
        // The adapter is built over mItems; clearData empties this list, while a successful
        // response hands the adapter the shell's own list.
        mCateServiceAdapter = new CateServiceAdapter(mItems);

        //注册相关的ItemBinder
        mCateServiceAdapter.register(BannerItem.class, new BannerItemBinder());
        // Each item class in a response is rendered by the binder registered for it here; two
        // classes may share one binder class, as BannerItem and CategoryItem do.
        mCateServiceAdapter.register(CategoryItem.class, new BannerItemBinder());
        mCateServiceAdapter.register(ServiceGridItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.ServiceGridBinder());
        mCateServiceAdapter.register(HeaderItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.HeaderBinder());
        mCateServiceAdapter.register(TagItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.TagBinder());
        mCateServiceAdapter.register(ImageItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.ImageBinder());
        mCateServiceAdapter.register(PromoItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.CategoryBinder());
        mCateServiceAdapter.register(BannerGroupItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.BannerGroupBinder());
        mCateServiceAdapter.register(AdItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.AdBinder());
        mCateServiceAdapter.register(FooterItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.FooterBinder());
        mCateServiceAdapter.register(NoticeItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.NoticeBinder());
        mCateServiceAdapter.register(ServiceListItem.class, new ServiceListBinder());
        mCateServiceAdapter.register(ServiceSectionItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.ServiceSectionBinder());
        mCateServiceAdapter.register(RecommendItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.RecommendBinder());
        mCateServiceAdapter.register(ServiceCardItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.ServiceCardBinder());
        mCateServiceAdapter.register(ActivityItem.class, new ActivityBinder());
        mCateServiceAdapter.register(DividerItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.DividerBinder());
        // SpacerItem is registered because handleShell appends one to every loaded list.
        mCateServiceAdapter.register(SpacerItem.class, new com.zallalio.ayb.presenter.adapter.home.binder.SpacerBinder());

        //给view加载adapter 布局
        mView.setAdapter(mCateServiceAdapter);
    }

    public void setCateCode(String cateCode) {
        // Stores the code without sending a request; the next requestData uses it. A null stays
        // null here, unlike in changeData.
        this.mCateCode = cateCode;
    }

    public void requestData() {
        // 获取城市信息
        mCity = AppCache.getCity();
        // City is re-read on every request, so a city change in AppCache applies to the next
        // reload or code change.
        mCityID = AppCache.getCityId();
        //请求分类服务列表
        mHomeConfigModel.requestServiceList(false, mCity, mCityID, mCateCode, serviceListListener);
    }

    public void changeData(String strCodeValue) {
        // Clears first so old items are not shown while the new category loads; a null code
        // becomes the empty string.
        clearData();
        display.showLoading();
        mCateCode = strCodeValue == null ? "" : strCodeValue;
        requestData();
    }

    private void clearData() {
        mItems.clear();
        mCateServiceAdapter.setItems(mItems);
    }

    @Override
    public void reload() {
        super.reload();
        // finishRefresh and showLoading run before clearing and requesting; handleShell calls
        // finishRefresh again when data arrives.
        mView.finishRefresh();
        mView.showLoading();
        clearData();
        requestData();
    }

    @Override
    public void resume() {
        super.resume();
        // Each resume tries the first load; after it has been sent, startLoad does nothing.
        startLoad();
    }

    //首次进入页面，加载数据
    private void startLoad() {
        // Loads only while the view's getUserVisibleHint is true, e.g. a page resumed while hidden
        // waits for setUserVisibleHint. isLoaded is set when the request is sent, so a failed
        // first load is retried only through reload or changeData.
        if (!isLoaded && mView.getUserVisibleHint()) {
            mView.showLoading();
            requestData();
            isLoaded = true;
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        startLoad();
    }

    @Override
    public void pause() {
        super.pause();
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Shared callback for every requestServiceList call made by requestData.
     */
    private HttpCallbacks.RequestCallback<HomeItemListShell> serviceListListener = new HttpCallbacks.RequestCallback<HomeItemListShell>() {
        @Override
        public void onSucceed(HomeItemListShell shell) {
            handleShell(shell);
        }

        public void handleShell(HomeItemListShell shell) {
            // Once the display is inactive only the loader is hidden; the response is dropped and
            // the list left as is.
            if (!display.isActive()) {
                display.hideLoading();
                return;
            }
            refreshComplete();
            mView.finishRefresh();
            // A null shell or item list leaves the current items untouched, though the loaders are
            // still ended.
            if (shell != null && shell.itemList != null) {
                // The item list is cast unchecked to List<Item>, and the SpacerItem is added to
                // that same list before it is set on the adapter.
                List<Item> items = (List) shell.itemList;
                items.add(new SpacerItem());
                if (mCateServiceAdapter != null) {
                    mCateServiceAdapter.setItems(items);
                }
            }
            display.hideLoading();
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            // Both failure paths end the loaders and show the error view; only the ErrorInfo
            // variant also shows its message as a toast.
            display.hideLoading();
            refreshComplete();
            mView.showError();
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.hideLoading();
            refreshComplete();
            display.showToast(errorInfo.message);
            mView.showError();
        }
    };


    private void refreshComplete() {
        // Progress is hidden only when showDialog was set; the refresh and loading views are
        // hidden every time.
        if (showDialog) {
            display.hideProgress();
        }
        mView.hideRefresh();
        mView.hideLoading();
    }
}
