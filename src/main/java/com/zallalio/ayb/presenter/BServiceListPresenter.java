/*
 * Base for presenters that show a service list through a ServiceDetailAdapter bound to a
 * ServiceListView2. Subclasses supply requestData and pass results in through setData or addData.
 * init must run before setData, addData or clearData, because it creates the list and the adapter
 * they use. The first load waits until resume or a visibility change finds the view visible.
 * reload and changeData empty the list before they request again.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.AppInit;
import com.zallalio.ayb.model.HomeServiceModel;
import com.zallalio.ayb.model.bean.ShareConfigEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.module.ServiceDetailAdapter;
import com.zallalio.ayb.view.ServiceListView2;

import java.util.ArrayList;
import java.util.List;

public abstract class BServiceListPresenter extends BasePresenter {
    protected final HomeServiceModel       homeServiceModel;
    protected       ServiceDetailAdapter   mCateServiceAdapter;
    /**
     * Backing list handed to the adapter in init. clearData empties it and hands it back, so the
     * list and the adapter restart together from no rows.
     */
    protected       List                   mItems;
    protected       String                 pageTitle;
    protected       ShareConfigEntity      share;
    protected       String                 pagerID;
    protected       ServiceListView2 serviceListView;
    /**
     * Set once the first request has started, so later resume or visibility calls do not request
     * again.
     */
    private         boolean                isLoaded   = false;
    private         boolean                showDialog = false;
    protected       boolean                allowRefresh = true;

    public BServiceListPresenter(PresenterDisplay display, ServiceListView2 serviceListView) {
        super(display);
        this.serviceListView = serviceListView;
        homeServiceModel = new HomeServiceModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        mItems = new ArrayList();
        mCateServiceAdapter = new ServiceDetailAdapter(mItems, AppInit.getInstance().getDefaultOptions());
        serviceListView.setAdapter(mCateServiceAdapter);
    }

    public void setPagerID(String pagerID) {
        this.pagerID = pagerID;
    }

    /**
     * A null list is ignored, so the adapter keeps its current rows rather than being cleared.
     */
    public void setData(List datas) {
        if (null != datas)
            mCateServiceAdapter.setDatas(datas);
    }

    public void addData(List datas) {
        if (null != datas)
            mCateServiceAdapter.addDatas(datas);
    }

    public ShareConfigEntity getShareInfo() {
        return share;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isAllowRefresh(){
        return allowRefresh;
    }

    public void changeData() {
        // The blocking loading dialog is shown first, then the list is emptied before the request
        // so old rows do not show while waiting.
        display.showLoading();
        clearData();
        requestData();
    }

    protected void clearData() {
        if (null != mItems) {
            mItems.clear();
            mCateServiceAdapter.setDatas(mItems);
        }
    }
    /**
     * Ends the pull-to-refresh and inline loading states once a subclass's request has finished.
     */
    protected void refreshComplete() {
        if(showDialog)
            display.dismissLoading();
        serviceListView.stopRefresh();
        serviceListView.hideLoading();
    }

    public abstract void requestData();

    @Override
    public void reload() {
        super.reload();
        // Switches the view back to its content state and starts the refresh animation before the
        // list is cleared and requested again.
        serviceListView.showContent();
        serviceListView.autoRefresh();
        clearData();
        requestData();
    }
    @Override
    public void resume() {
        super.resume();
        startLoad();
    }
    // Loads only once, and only when the page is visible to the user
    private void startLoad(){
        if (!isLoaded && serviceListView.getUserVisibleHint()) {
            serviceListView.autoRefresh();
            requestData();
            isLoaded = true;
        }
    }
    /**
     * startLoad reads the view's own getUserVisibleHint rather than the argument passed here.
     */
    public void setUserVisibleHint(boolean isVisibleToUser){
        startLoad();
    }
    @Override
    public void pause() {
        super.pause();
    }


}
