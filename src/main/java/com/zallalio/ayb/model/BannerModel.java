/*
 * Fetches one banner position at a time and keeps the pending request so it can be cancelled
 * later.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.BannerRequest;

/**
 * 运营位（首页弹窗、会员页 Banner 等），按位置请求当前城市的配置。
 */
public class BannerModel {

    private BannerRequest request;

    /**
     * @param pos 运营位，如 popup_ad、vip_banner、present_bottom
     */
    public void requestBanner(String pos, final ResultCallback<BannerEntity> callback) {
        // Cancelling first keeps at most one request in the field, so cancel() always targets the
        // newest one.
        cancel();
        request = new BannerRequest();
        request.pos = pos;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<BannerEntity>() {
            @Override
            public void onResponse(BannerEntity response, NetworkManager.Error error) {
                // Cleared before the callback runs, so a later cancel() does not act on a request
                // that has already answered.
                request = null;
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * The request still in flight is dropped; its callback is not called.
     */
    public void cancel() {
        if (request != null) {
            NetworkManager.getInstance().cancelRequest(request);
            request = null;
        }
    }
}
