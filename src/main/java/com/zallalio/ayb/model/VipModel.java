/*
 * Wraps three server calls for the membership page. Recharge levels go to the single
 * VipModelListener given to setListener. Order creation and city config answer a ResultCallback
 * passed with each call, through the shared answer helper. levelsRequest and orderRequest hold the
 * request in flight, so starting a new one cancels the previous one, and each is cleared when its
 * response arrives. City config keeps no handle and is not cancelled here.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CityConfigRequest;
import com.zallalio.ayb.request.VipRechargeLevelsRequest;
import com.zallalio.ayb.request.VipRechargeOrderRequest;

/**
 * 会员页：充值档位、充值下单，以及城市配置。
 */
public class VipModel {

    /**
     * Read when the response arrives, not when the request starts, so replacing or clearing it in
     * between changes or drops the delivery.
     */
    private VipModelListener listener;
    private Object levelsRequest;
    private Object orderRequest;

    /**
     * 充值档位的结果
     */
    public interface VipModelListener {
        void onRechargeSucceed(VipRechargeLevelPlato plato);

        void onRechargeFailed(String msg);
    }

    public void setListener(VipModelListener listener) {
        this.listener = listener;
    }

    /**
     * 充值档位，交给 VipModelListener
     */
    public void loadRechargeLevels() {
        // Cancelling first means at most one levels request is tracked; an earlier one is dropped
        // before the new handle replaces it.
        clearLevels();
        VipRechargeLevelsRequest request = new VipRechargeLevelsRequest();
        levelsRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<VipRechargeLevelPlato>() {
            @Override
            public void onResponse(VipRechargeLevelPlato response, NetworkManager.Error error) {
                levelsRequest = null;
                // With no listener the result is discarded, though levelsRequest has already been
                // cleared.
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onRechargeSucceed(response);
                } else {
                    listener.onRechargeFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 取消还没回来的档位请求
     */
    public void clearLevels() {
        NetworkManager.getInstance().cancelRequest(levelsRequest);
        levelsRequest = null;
    }

    /**
     * 充值下单；amount 小于 0 或 callback 为 null 时只取消还没回来的下单请求
     *
     * @param amount 元
     */
    public void createRechargeOrder(long amount, final ResultCallback<RechargeOrderInfoDto> callback) {
        cancelOrder();
        if (amount < 0 || callback == null) {
            return;
        }
        VipRechargeOrderRequest request = new VipRechargeOrderRequest();
        request.amt = (int) amount;
        orderRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<RechargeOrderInfoDto>() {
            @Override
            public void onResponse(RechargeOrderInfoDto response, NetworkManager.Error error) {
                orderRequest = null;
                answer(callback, response, error);
            }
        });
    }

    public void cancelOrder() {
        NetworkManager.getInstance().cancelRequest(orderRequest);
        orderRequest = null;
    }

    public void loadCityConfig(final ResultCallback<CityConfigEntity> callback) {
        NetworkManager.getInstance().sendRequest(new CityConfigRequest(), new NetworkManager.OnNetworkResponseListener<CityConfigEntity>() {
            @Override
            public void onResponse(CityConfigEntity response, NetworkManager.Error error) {
                answer(callback, response, error);
            }
        });
    }

    /**
     * Maps a network outcome onto ResultCallback in three cases. No error means success with the
     * response as is. An error carrying errorInfo passes that through. Any other error is reported
     * with CODE_UNKNOWN and the error's message.
     */
    private static <T> void answer(ResultCallback<T> callback, T response, NetworkManager.Error error) {
        if (error == null) {
            callback.onSucceed(response);
        } else if (error.errorInfo != null) {
            callback.onFailed(error.errorInfo);
        } else {
            callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
        }
    }
}
