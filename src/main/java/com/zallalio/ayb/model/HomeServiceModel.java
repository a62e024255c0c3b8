/*
 * Requests the city home page and the category page module data one page at a time, keeping at
 * most one request in flight for each of the two pages. Every load first cancels the previous
 * request of its kind and forgets it. Then, if a listener was given, it builds a new request,
 * remembers it and sends it through the shared send. The answer or error goes straight to that
 * listener.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.ayb.request.CateServiceRequest;
import com.zallalio.ayb.request.HomeServiceRequest;

/**
 * 首页、分类页的模块数据，一页一页地请求：每页的 schema 给出下一页的参数。
 * <p>
 * A call with a null listener cancels the page request still in flight.
 */
public class HomeServiceModel {

    private Object homeRequest;
    private Object cateRequest;

    /**
     * 城市首页第一页
     */
    public void loadFirstPage(String cityID, ModelCallbacks.DataListener<HomeModuleEntity> listener) {
        // The first page is a next-page request with no start module, page id or version.
        loadNextPage(cityID, null, null, null, listener);
    }

    /**
     * 城市首页后续的页
     */
    public void loadNextPage(String cityID, String startModuleID, String pageID, String versionNO,
                             ModelCallbacks.DataListener<HomeModuleEntity> listener) {
        // Cancellation runs before the listener check, so even a cancel-only call drops the
        // previous request and clears the slot.
        NetworkManager.getInstance().cancelRequest(homeRequest);
        homeRequest = null;
        if (listener == null) {
            return;
        }
        HomeServiceRequest request = new HomeServiceRequest();
        request.cityID = cityID;
        request.startModuleID = startModuleID;
        request.pageID = pageID;
        request.versionNO = versionNO;
        homeRequest = request;
        send(request, listener);
    }

    /**
     * 分类页后续的页
     */
    public void loadMorePage(String pageID, String startModuleID, String versionNO,
                             ModelCallbacks.DataListener<HomeModuleEntity> listener) {
        NetworkManager.getInstance().cancelRequest(cateRequest);
        cateRequest = null;
        if (listener == null) {
            return;
        }
        CateServiceRequest request = new CateServiceRequest();
        request.pageID = pageID;
        request.startModuleID = startModuleID;
        request.versionNO = versionNO;
        cateRequest = request;
        send(request, listener);
    }

    /**
     * The error object is passed on whole rather than split into code and message. The listener is
     * called without a null check, which the callers guarantee by returning early on null.
     */
    private void send(Object request, final ModelCallbacks.DataListener<HomeModuleEntity> listener) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<HomeModuleEntity>() {
            @Override
            public void onResponse(HomeModuleEntity response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
