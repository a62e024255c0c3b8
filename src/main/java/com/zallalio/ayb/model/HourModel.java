/*
 * Fetches platform configuration and sends a view statistic. Recharge levels come through
 * NetworkManager with VipRechargeLevelsRequest, and banners through UserSession.call on the plato
 * path. Successes are posted on the default EventBus so any subscriber can pick them up. Failures
 * go to the single HourListener, if one is set. The statistic report sends a JSON payload and
 * ignores the answer.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.event.PageBannerEvent;
import com.zallalio.ayb.model.bean.event.RechargeLevelsEvent;
import com.zallalio.ayb.model.bean.plato.BannerPlato;
import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.StatisticRequest;
import com.zallalio.ayb.request.VipRechargeLevelsRequest;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 平台配置：充值档位、页面底部 Banner；以及服务详情的浏览上报。
 * <p>
 * Loaded configurations are announced as events (RechargeLevelsEvent, PageBannerEvent); only
 * failures come back through the HourListener.
 */
public class HourModel {

    private static final String PATH_PLATO = "v1/plato/get";
    /**
     * Prefix of the plato key. The page code is appended, so code "home" asks for key
     * "banner_home".
     */
    private static final String KEY_BANNER = "banner_";

    private HourListener listener;

    public interface HourListener {
        void getConfigFailed(int code, String msg);
    }

    public void setListener(HourListener listener) {
        this.listener = listener;
    }

    public void loadRechargeLevels() {
        NetworkManager.getInstance().sendRequest(new VipRechargeLevelsRequest(), new NetworkManager.OnNetworkResponseListener<VipRechargeLevelPlato>() {
            @Override
            public void onResponse(VipRechargeLevelPlato response, NetworkManager.Error error) {
                if (error == null) {
                    EventBus.getDefault().post(new RechargeLevelsEvent(response));
                } else if (listener != null) {
                    // An error without errorInfo is reported with CODE_UNKNOWN, so the listener's
                    // code argument is always filled.
                    listener.getConfigFailed(error.errorInfo == null ? NetworkManager.Error.CODE_UNKNOWN : error.errorInfo.code,
                            error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 页面的 Banner 配置，第一个 Banner 随 PageBannerEvent 发出
     */
    public void loadBanner(final String code) {
        Map<String, String> params = new HashMap<>();
        params.put("key", KEY_BANNER + code);
        UserSession.call(false, PATH_PLATO, params, BannerPlato.class, new ResultCallback<BannerPlato>() {
            @Override
            public void onSucceed(BannerPlato object) {
                // Only the first banner is passed on. A null or empty list still posts a
                // PageBannerEvent, with a null entity.
                BannerPlato.BannerEntity entity = object.getBanners() == null || object.getBanners().isEmpty()
                        ? null : object.getBanners().get(0);
                // The code travels in the event so subscribers can tell which page's banner
                // arrived, since all banner loads share one event type.
                EventBus.getDefault().post(new PageBannerEvent(entity, code));
            }

            @Override
            public void onFailed(int code, String msg) {
                if (listener != null) {
                    listener.getConfigFailed(code, msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    /**
     * 上报一次服务详情的浏览，不关心结果
     */
    public void report(String city, String scode) {
        Map<String, String> data = new HashMap<>();
        data.put("event", "serve_detail");
        data.put("city", city);
        data.put("scode", scode);
        StatisticRequest request = new StatisticRequest();
        // The three fields are serialized with Gson into one JSON string, set on the request's ayb
        // field.
        request.ayb = new com.google.gson.Gson().toJson(data);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<StatisticRequest.Response>() {
            @Override
            public void onResponse(StatisticRequest.Response response, NetworkManager.Error error) {
            }
        });
    }
}
