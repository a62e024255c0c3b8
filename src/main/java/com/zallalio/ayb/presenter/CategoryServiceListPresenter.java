/*
 * Loads a module page as a chain. requestData fetches the first page for pagerID and shows its
 * converted blocks. requestMoreData then keeps fetching the following modules after the delay each
 * schema gives and appends them, until a schema is missing or marked last. The allowRefresh flag
 * is false while the chain runs and goes back to true when the chain ends or a request fails.
 * destroy() drops pending delayed requests.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.os.Handler;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.block.BlockConverter;
import com.zallalio.ayb.view.ServiceListView2;

import java.util.List;

public class CategoryServiceListPresenter extends BServiceListPresenter {

    public CategoryServiceListPresenter(PresenterDisplay display, ServiceListView2 view) {
        super(display, view);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    @Override
    public void requestData() {
        if (!StringUtils.isEmpty(pagerID)) {
            // Refresh stays blocked while the chain runs. requestMoreData or a failed request
            // allows it again.
            allowRefresh = false;
            homeServiceModel.loadFirstPage(pagerID, firstRequestListener);
        } else {
            // Without a pagerID nothing is requested: the spinner is hidden and a toast reports
            // it.
            display.hideLoading();
            display.showToast("pagerID is Null");
        }
    }

    private ModelCallbacks.DataListener<HomeModuleEntity> firstRequestListener = new ModelCallbacks.DataListener<HomeModuleEntity>() {
        @Override
        public void onSuccess(HomeModuleEntity homeModuleEntity) {
            // A reply that arrives after the screen went inactive is dropped, and the chain of
            // follow-up loads does not start.
            if (display.isActive()) {
                display.hideLoading();
                serviceListView.showContent();
                refreshComplete();

                // A page without share data keeps the previous share value.
                if (homeModuleEntity.getShare() != null)
                    share = homeModuleEntity.getShare();

                if (homeModuleEntity.getBlocks() != null) {
                    // If conversion throws, mItems keeps its earlier value and setData still shows
                    // that value.
                    try {
                        mItems = BlockConverter.getInstance().convert(homeModuleEntity.getBlocks());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setData(mItems);
                }

                if (homeModuleEntity.getSchema() != null)
                    EventTracker.trackSchema(homeModuleEntity.getSchema());

                requestMoreData(homeModuleEntity);
            }
        }

        @Override
        public void onError(NetworkManager.Error error) {
            display.hideLoading();
            refreshComplete();
            allowRefresh = true;
            serviceListView.handleError(error);
        }
    };

    private Handler moreHandler;

    // Keeps loading the following modules of the page until the schema marks the last one
    private void requestMoreData(HomeModuleEntity homeModuleEntity) {
        final HomeSchemaEntity schema = homeModuleEntity.getSchema();
        // Example: a first page whose schema is not last and has a request delay of 500 schedules
        // one loadMorePage 500 ms later; each reply repeats this until a schema marked last ends
        // the chain.
        if (schema == null || homeModuleEntity.getSchema().isLast()) {
            allowRefresh = true;
            return;
        }
        // Created lazily; new Handler() binds to the calling thread's looper, so the delayed load
        // is posted to that thread.
        if (moreHandler == null)
            moreHandler = new Handler();
        moreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable uses the final schema it captured, so the delayed call sends this
                // page's ID, start module and version.
                homeServiceModel.loadMorePage(schema.getPageID(), schema.getStartModuleID(), schema.getVersionNO(), moreRequestListener);
            }
        }, schema.getRequestDelay());
    }

    private ModelCallbacks.DataListener<HomeModuleEntity> moreRequestListener = new ModelCallbacks.DataListener<HomeModuleEntity>() {
        @Override
        public void onSuccess(HomeModuleEntity homeModuleEntity) {
            // Unlike the first page, there is no isActive check here; if conversion fails, null
            // items are passed to addData.
            List items = null;
            try {
                items = BlockConverter.getInstance().convert(homeModuleEntity.getBlocks());
            } catch (Exception e) {
                e.printStackTrace();
            }
            addData(items);
            requestMoreData(homeModuleEntity);
        }

        @Override
        public void onError(NetworkManager.Error error) {
            // A failed follow-up load ends the chain quietly, keeps the modules already shown and
            // allows refresh again.
            refreshComplete();
            allowRefresh = true;
        }
    };

    @Override
    public void destroy() {
        super.destroy();
        // Removes every pending delayed load so that none starts after destroy.
        if (moreHandler != null)
            moreHandler.removeCallbacksAndMessages(null);
        homeServiceModel.loadFirstPage(null, null);
        homeServiceModel.loadMorePage(null, null, null, null);
    }
}
