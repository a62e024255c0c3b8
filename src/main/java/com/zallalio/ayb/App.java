/*
 * Keeps process-wide static state for the logged-in user, the chosen and located city, and shared
 * image-loading options, backed by PrefsHelper preferences. The user and the city are read lazily
 * from preferences the first time they are asked for, then held in static fields. setUser changes
 * only memory, while setCity writes through to preferences. checkLogin and isAvailable are guards:
 * instead of letting the caller proceed, they return false and open the login page or show a
 * toast. AppContext wraps the application context and is created once, under synchronization.
 */
package com.zallalio.ayb;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zallalio.ayb.activity.LoginActivity;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.UserInfo;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 全局的登录用户、城市、定位和图片配置
 */
public class App {

    /**
     * Created lazily by getInstance; it wraps the context that AybApplication returns.
     */
    private static AppContext instance;

    /**
     * 当前选择的城市，没有选择时为空
     */
    public static String city;
    /**
     * 定位得到的城市
     */
    public static String currentCity;
    /**
     * 最近一次定位结果，有地址时才更新
     */
    public static BDLocation location;
    public static long loginTime;

    /**
     * Shared display options: the default avatar stands in while loading, for an empty URI and on
     * failure; RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.avatar_default_circle)
            .showImageForEmptyUri(R.drawable.avatar_default_circle)
            .showImageOnFail(R.drawable.avatar_default_circle)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private static UserInfo user;
    /**
     * Set once preferences have been read or setUser was called, so a null user is not re-read
     * from disk on every call.
     */
    private static boolean userLoaded = false;
    private static Bundle pushExtras;
    private static LocationClient locationClient;

    /**
     * 应用的 Context
     */
    public static synchronized AppContext getInstance() {
        // The static method is synchronized, so only one AppContext is created even if several
        // threads ask at once.
        if (instance == null) {
            instance = new AppContext(AybApplication.getAppContext());
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * 登录用户，未登录时返回 null
     */
    public static UserInfo getUser() {
        // Loads from preferences at most once; while the application context is still null,
        // nothing is loaded and the flag stays false, so a later call retries.
        if (!userLoaded && AybApplication.getAppContext() != null) {
            user = PrefsHelper.getUser(getContext());
            userLoaded = true;
        }
        return user;
    }

    /**
     * 传 null 即退出登录
     */
    public static void setUser(UserInfo userInfo) {
        // Nothing is written to preferences here; marking the user as loaded keeps getUser from
        // replacing this value with the stored one.
        user = userInfo;
        userLoaded = true;
    }

    public static String getToken() {
        // Returns an empty string rather than null when no user is logged in.
        return getUser() != null ? getUser().getToken() : "";
    }

    /**
     * 已选择的城市，没有时读上次保存的
     */
    public static String getCity() {
        // An empty in-memory city triggers a preference read on each call; PrefsHelper.getString
        // returns "" when the key is absent.
        if (TextUtils.isEmpty(city) && AybApplication.getAppContext() != null) {
            city = PrefsHelper.getString(getContext(), "city");
        }
        return city;
    }

    public static void setCity(String newCity) {
        city = newCity;
        // A null city is stored as an empty string, which getCity then treats as no city.
        PrefsHelper.putString(getContext(), "city", newCity == null ? "" : newCity);
    }

    public static String getCityName() {
        String name = getCity();
        // Falls back to the located city when none is chosen, e.g. an empty chosen city with
        // currentCity set returns currentCity.
        return TextUtils.isEmpty(name) ? currentCity : name;
    }

    /**
     * 城市配置的缓存键
     */
    public static String getConfigKey() {
        // Built from getCity by string concatenation, so a null city gives the key config_null.
        return "config_" + getCity();
    }

    /**
     * 未登录时打开登录页，返回 false
     */
    public static boolean checkLogin(Context context, int code) {
        if (getUser() != null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.INTENT_CODE, code);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 网络可用时返回 true，不可用时提示
     */
    public static boolean isAvailable(Context context, int code) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // A code of 0 checks silently; any other code also shows the network error toast.
        if (code != 0) {
            ToastUtils.showNetworkError(context);
        }
        return false;
    }

    /**
     * 通知订单页面刷新
     */
    public static void notifyDataChanged(Object data) {
        // Receivers get just the action string; no extras are attached to the intent.
        getContext().sendBroadcast(new Intent("com.zallalio.ayb.orderchange"));
    }

    /**
     * 下单后清掉缓存的用户状态，下次重新拉取
     */
    public static void resetSession(Object data) {
        // Stores an empty string rather than removing the key, then tells order pages to refresh.
        PrefsHelper.putString(getContext(), "user_status", "");
        notifyDataChanged(data);
    }

    public static void setPushExtras(Bundle extras) {
        pushExtras = extras;
    }

    public static void setLocationClient(LocationClient client) {
        locationClient = client;
    }

    public static class AppContext extends ContextWrapper {

        AppContext(Context base) {
            super(base);
        }

        /**
         * 支付请求带上的跟踪号
         */
        public String getTraceId() {
            // Empty string when no user is logged in.
            return App.getUser() != null ? App.getUser().getTraceId() : "";
        }
    }

    /**
     * 图片加载失败时显示默认图
     */
    public static class ImageLoadingCallback extends SimpleImageLoadingListener {

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Only ImageView targets get the default avatar; other views are left as they are.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(R.drawable.avatar_default_circle);
            }
        }
    }
}
