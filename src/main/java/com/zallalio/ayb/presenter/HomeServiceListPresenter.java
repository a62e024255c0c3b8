/*
 * Loads the home page's service list in pages. requestData fetches the first page for the current
 * city. Each successful response is converted into list items, and while its schema says more
 * pages remain, the next page is scheduled after the schema's delay. The first page replaces the
 * list and stores any share data; later pages are appended. The inherited allowRefresh flag stays
 * false for the whole chain and is set back to true only when the chain stops, at the last page,
 * on a missing schema or on an error.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.os.Handler;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.block.BlockConverter;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.ServiceListView2;

import java.util.List;

/**
 * <p>大首页服务商品列表</p>
 */
public class HomeServiceListPresenter extends BServiceListPresenter {

    public HomeServiceListPresenter(PresenterDisplay display, ServiceListView2 serviceListView) {
        super(display, serviceListView);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    @Override
    public void requestData() {
        // Blocks refreshing until the paging chain ends; requestMoreData or one of the onError
        // handlers sets it back.
        allowRefresh = false;
        homeServiceModel.loadFirstPage(UserSession.getCityId(), firstRequestListener);
    }

    private ModelCallbacks.DataListener<HomeModuleEntity> firstRequestListener = new ModelCallbacks.DataListener<HomeModuleEntity>() {
        @Override
        public void onSuccess(HomeModuleEntity entity) {
            // When the display is no longer active the response is dropped entirely, so no further
            // page is requested and allowRefresh is left false.
            if (display.isActive()) {
                display.hideLoading();
                serviceListView.hideLoading();
                serviceListView.showContent();
                refreshComplete();

                if (entity.getShare() != null) {
                    share = entity.getShare();
                }

                if (entity.getBlocks() != null) {
                    //转换模块数据
                    try {
                        // If conversion throws, mItems keeps whatever it held before, and that is
                        // what setData receives.
                        mItems = BlockConverter.getInstance().convert(entity.getBlocks());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //跟新列表
                    setData(mItems);
                }

                requestMoreData(entity);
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

    private void requestMoreData(HomeModuleEntity entity) {
        final HomeSchemaEntity schema = entity.getSchema();
        //模块接口存在并且不是最后一页时，继续请求
        if (schema != null && !entity.getSchema().isLast()) {
            // The delay comes from the server schema and Handler.postDelayed reads it in
            // milliseconds; the start module, page and version values captured from schema set the
            // next request's paging position.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeServiceModel.loadNextPage(UserSession.getCityId(), schema.getStartModuleID(),
                            schema.getPageID(), schema.getVersionNO(), moreRequestListener);
                }
            }, schema.getRequestDelay().intValue());
        } else {
            allowRefresh = true;
        }
    }

    private ModelCallbacks.DataListener<HomeModuleEntity> moreRequestListener = new ModelCallbacks.DataListener<HomeModuleEntity>() {
        @Override
        public void onSuccess(HomeModuleEntity entity) {
            if (!display.isActive()) {
                return;
            }
            List newData = null;
            //转换模块数据
            try {
                // newData stays null when conversion throws, and null is then passed to addData.
                newData = BlockConverter.getInstance().convert(entity.getBlocks());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //追加数据
            addData(newData);

            // Recurses through requestMoreData, so each appended page decides from its own schema
            // whether another page follows.
            requestMoreData(entity);
        }

        @Override
        public void onError(NetworkManager.Error error) {
            refreshComplete();
            allowRefresh = true;
        }
    };

}
