/*
 * Loads server-side platform configuration for the home, baojie and ganxi sections from the same
 * path, choosing the section by the "key" parameter and sending the current city along with it. On
 * success, home and ganxi results go into static fields shared by every instance, and baojie goes
 * to AppCache. A matching event is then posted on the default EventBus, so subscribers should read
 * the stored value once the event arrives. Home failures go to the callback passed to loadConfig.
 * Baojie and ganxi failures go through ConfigCallback to the listener held by this instance.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.event.BaojieConfigEvent;
import com.zallalio.ayb.model.bean.event.GanxiConfigEvent;
import com.zallalio.ayb.model.bean.event.HomeConfigEvent;
import com.zallalio.ayb.model.bean.plato.BaojiePlato;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;
import com.zallalio.ayb.model.bean.plato.HomePlato;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.util.AppCache;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 平台配置：首页、保洁、干洗。
 * <p>
 * A loaded configuration is kept (保洁的在 AppCache) and announced as an event; only failures come
 * back through the listener.
 */
public class PlatoModel {

    private static final String PATH_PLATO = "v1/plato/get";
    private static final String KEY_HOME = "home";
    private static final String KEY_BAOJIE = "baojie";
    private static final String KEY_GANXI = "ganxi";

    /**
     * Shared by all instances, null until the first success, and replaced by each later success.
     */
    private static HomePlato homePlato;
    private static GanxiPlato ganxiPlato;

    /**
     * Read only when a failure arrives, so a listener set after the request was sent still
     * receives that failure; if it is null, the failure is dropped.
     */
    private OnConfigListener onConfigListener;

    public interface OnConfigListener {
        void getConfigFailed(int code, String msg);
    }

    /**
     * Same shape as OnConfigListener, but it is given per call to loadConfig instead of being kept
     * on the instance.
     */
    public interface PlatoCallback {
        void getConfigFailed(int code, String msg);
    }

    /**
     * 最近加载的首页配置，没有时 null
     */
    public static HomePlato getHomePlato() {
        return homePlato;
    }

    /**
     * 最近加载的干洗配置，没有时 null
     */
    public static GanxiPlato getGanxiPlato() {
        return ganxiPlato;
    }

    public void setOnConfigListener(OnConfigListener listener) {
        onConfigListener = listener;
    }

    /**
     * 首页配置，成功后发 HomeConfigEvent
     */
    public void loadConfig(final PlatoCallback callback) {
        load(KEY_HOME, HomePlato.class, new ResultCallback<HomePlato>() {
            @Override
            public void onSucceed(HomePlato object) {
                // Stored before the event is posted so that a subscriber calling getHomePlato from
                // its handler gets the new value.
                homePlato = object;
                EventBus.getDefault().post(new HomeConfigEvent());
            }

            @Override
            public void onFailed(int code, String msg) {
                // A null callback means a home failure is dropped silently.
                if (callback != null) {
                    callback.getConfigFailed(code, msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Funnels the ErrorInfo form into the code-and-message overload so both failure
                // shapes take one path.
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    /**
     * 保洁配置，成功后发 BaojieConfigEvent
     */
    public void requestBaojieConfig() {
        load(KEY_BAOJIE, BaojiePlato.class, new ConfigCallback<BaojiePlato>() {
            @Override
            public void onSucceed(BaojiePlato object) {
                // Cached before the event so handlers of BaojieConfigEvent find the new
                // configuration in AppCache.
                AppCache.setConfigInfo(object);
                EventBus.getDefault().post(new BaojieConfigEvent());
            }
        });
    }

    /**
     * 干洗配置，成功后发 GanxiConfigEvent
     */
    public void requestGanxiConfig() {
        load(KEY_GANXI, GanxiPlato.class, new ConfigCallback<GanxiPlato>() {
            @Override
            public void onSucceed(GanxiPlato object) {
                ganxiPlato = object;
                EventBus.getDefault().post(new GanxiConfigEvent());
            }
        });
    }

    /**
     * Common request for every section: key picks the section, clazz is the type the answer is
     * parsed into, and the city is read from UserSession at call time, so a city change needs a
     * new load.
     */
    private <T> void load(String key, Class<T> clazz, ResultCallback<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("city", UserSession.getCity());
        UserSession.call(false, PATH_PLATO, params, clazz, callback);
    }

    /**
     * Failures go to the OnConfigListener.
     */
    private abstract class ConfigCallback<T> implements ResultCallback<T> {

        /**
         * As a non-static inner class it reaches the outer onConfigListener, so subclasses supply
         * only onSucceed.
         */
        @Override
        public void onFailed(int code, String msg) {
            if (onConfigListener != null) {
                onConfigListener.getConfigFailed(code, msg);
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            onFailed(errorInfo.code, errorInfo.message);
        }
    }
}
