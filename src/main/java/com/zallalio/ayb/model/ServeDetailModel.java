/*
 * Requests the modules of the service detail page, with the first page and later pages tracked in
 * separate fields. Loading more does not cancel the first page, and the first page does not cancel
 * loading more. Each call cancels the previous request of its own kind before sending. Both kinds
 * share send, which hands the listener either the parsed entity or the whole Error.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.module.ModuleServiceDetailEntity;
import com.zallalio.ayb.request.ServeDetailRequest;

/**
 * 服务详情页的模块，一页一页地请求：每页的 schema 给出下一页的参数。
 * <p>
 * A call with a null listener cancels its request still in flight.
 */
public class ServeDetailModel {

    /**
     * These fields are not cleared when a response arrives, so the next call passes an already
     * finished request, or null on the first call, to cancelRequest.
     */
    private Object firstRequest;
    private Object moreRequest;

    public void getServeDetail(String cityID, String scode, ModelCallbacks.DataListener<ModuleServiceDetailEntity> listener) {
        // Cancelling before the listener check is what lets a call with a null listener cancel
        // without sending anything.
        NetworkManager.getInstance().cancelRequest(firstRequest);
        firstRequest = null;
        if (listener == null) {
            return;
        }
        ServeDetailRequest request = new ServeDetailRequest();
        request.cityID = cityID;
        request.scode = scode;
        firstRequest = request;
        send(request, listener);
    }

    public void getMoreServeDetail(String cityID, String scode, String pageID, String versionNO, String startModuleID,
                                   ModelCallbacks.DataListener<ModuleServiceDetailEntity> listener) {
        NetworkManager.getInstance().cancelRequest(moreRequest);
        moreRequest = null;
        if (listener == null) {
            return;
        }
        // Unlike the first request, this one carries pageID, versionNO and startModuleID; the
        // first request leaves them unset.
        ServeDetailRequest request = new ServeDetailRequest();
        request.cityID = cityID;
        request.scode = scode;
        request.pageID = pageID;
        request.versionNO = versionNO;
        request.startModuleID = startModuleID;
        moreRequest = request;
        send(request, listener);
    }

    private void send(Object request, final ModelCallbacks.DataListener<ModuleServiceDetailEntity> listener) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ModuleServiceDetailEntity>() {
            @Override
            public void onResponse(ModuleServiceDetailEntity response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
