package com.zallalio.ayb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.plato.BaojiePlato;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What is kept of the user between runs.
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_AUTH = "auth";
    private static final String KEY_CITY = "city";
    private static final String KEY_CITY_DTO = "city_dto";
    private static final String KEY_CITY_CONFIG = "city_config";
    private static final String KEY_USER = "user";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PRICES = "prices_";
    private static final String KEY_ONLINE_SERVICE = "online_service";
    private static final String KEY_CUSTOMER_SERVICE = "customer_service";
    private static final String KEY_SHOWN_POPUP = "shown_popup";
    private static final String KEY_LAST_VERSION = "last_version";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_FEEDBACK_READ = "feedback_read";
    private static final String KEY_ORDER_RED_POINT = "order_red_point";
    private static final String KEY_CARD_RED_POINT = "card_red_point";
    private static final String KEY_RED_POINT_READ = "red_point_read";
    private static final String KEY_MALL_SEARCH_ROUTE = "mall_search_route";
    private static final int SEARCH_HISTORY_SIZE = 10;

    /**
     * The tokens of the logged-in user, or null.
     */
    public static AuthDto getAuthDto() {
        SharedPreferences prefs = getPrefs();
        String json = prefs == null ? null : prefs.getString(KEY_AUTH, null);
        return json == null ? null : new Gson().fromJson(json, AuthDto.class);
    }

    public static AuthDto getAuth() {
        return getAuthDto();
    }

    public static void saveAuthDto(AuthDto auth) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_AUTH, auth == null ? null : new Gson().toJson(auth)).apply();
        }
    }

    public static void clearAuthDto() {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_AUTH).apply();
        }
    }

    /**
     * The chosen city, empty until one is chosen.
     */
    public static String getCity() {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? "" : prefs.getString(KEY_CITY, "");
    }

    /**
     * The chosen city's code (its pinyin), as the city requests take it.
     */
    public static String getCityId() {
        return getCity();
    }

    public static String getCityCode() {
        return getCity();
    }

    /**
     * The chosen city, or null until one is chosen.
     */
    public static CityDto getCurrentCity() {
        return fromJson(getString(KEY_CITY_DTO), CityDto.class);
    }

    /**
     * Keeps the chosen city; its pinyin becomes getCity().
     */
    public static void setCurrentCity(CityDto city) {
        putString(KEY_CITY_DTO, city == null ? null : new Gson().toJson(city));
        putString(KEY_CITY, city == null ? null : city.getPinyin());
    }

    /**
     * The city list last loaded.
     */
    public static CitiesShell getCities() {
        return AppCache.getInstance().getCityList();
    }

    public static CityConfigEntity getCityConfig() {
        return fromJson(getString(KEY_CITY_CONFIG), CityConfigEntity.class);
    }

    public static CityConfigEntity getHomeConfig() {
        return getCityConfig();
    }

    public static void setCityConfig(CityConfigEntity config) {
        putString(KEY_CITY_CONFIG, config == null ? null : new Gson().toJson(config));
    }

    /**
     * The user's details last loaded, or null.
     */
    public static UserDto getUser() {
        return fromJson(getString(KEY_USER), UserDto.class);
    }

    public static UserDto getUserDto() {
        return getUser();
    }

    public static void setUser(UserDto user) {
        putString(KEY_USER, user == null ? null : new Gson().toJson(user));
        if (user != null && user.getCust() != null && !StringUtils.isEmpty(user.getCust().getPhone())) {
            savePhone(user.getCust().getPhone());
        }
    }

    /**
     * The phone the user signs in with, empty when unknown.
     */
    public static String getPhone() {
        String phone = getString(KEY_PHONE);
        return phone == null ? "" : phone;
    }

    public static void savePhone(String phone) {
        putString(KEY_PHONE, phone);
    }

    /**
     * The phone last signed in with, kept after logout to fill the login form.
     */
    public static String getSavedPhone() {
        return getPhone();
    }

    public static String getBindPhone() {
        return getPhone();
    }

    /**
     * The account is the phone number.
     */
    public static String getAccount() {
        return getPhone();
    }

    public static String getAccountName() {
        return getPhone();
    }

    public static String getUserId() {
        return getPhone();
    }

    public static String getUserKey() {
        return getUserId();
    }

    /**
     * The cancel tip of the app configuration, or null.
     */
    public static AppConfig.CancelEntity.TipsEntity getCancelTips() {
        AppConfig config = ConfigManager.getInstance().getAppConfig();
        if (config == null || config.getCancel() == null || config.getCancel().getTips() == null
                || config.getCancel().getTips().isEmpty()) {
            return null;
        }
        return config.getCancel().getTips().get(0);
    }

    /**
     * Extra price of the detergent suit, in yuan; 0 without the cleaning configuration.
     */
    public static double getDetergentSuitPrice() {
        BaojiePlato config = AppCache.getConfigInfo();
        return config == null || config.getConf() == null ? 0D : StringUtils.toDouble(config.getConf().getSuit_moeny());
    }

    /**
     * Keeps a city's price list.
     */
    public static void savePrices(String cityId, PricesShell prices) {
        putString(KEY_PRICES + cityId, prices == null ? null : new Gson().toJson(prices));
    }

    public static void setOnlineServiceEnabled(boolean enabled) {
        putBoolean(KEY_ONLINE_SERVICE, enabled);
    }

    public static boolean isOnlineServiceEnabled() {
        return getBoolean(KEY_ONLINE_SERVICE);
    }

    public static void setHaveCustomerService(boolean have) {
        putBoolean(KEY_CUSTOMER_SERVICE, have);
    }

    public static boolean hasCustomerService() {
        return getBoolean(KEY_CUSTOMER_SERVICE);
    }

    /**
     * Marks the popup as shown to this user: "userKey-firstBannerId".
     */
    public static void savePopup(BannerEntity popup) {
        if (popup == null || popup.getBannerList() == null || popup.getBannerList().isEmpty()) {
            return;
        }
        putString(KEY_SHOWN_POPUP, getUserKey() + "-" + popup.getBannerList().get(0).getID());
    }

    public static String getShownPopupKey() {
        return getString(KEY_SHOWN_POPUP);
    }

    /**
     * The version last offered as an update.
     */
    public static void saveLastVersion(String version) {
        putString(KEY_LAST_VERSION, version);
    }

    /**
     * Newest first, at most ten, no repeats.
     */
    public static List<String> getSearchHistory() {
        List<String> history = new Gson().fromJson(getString(KEY_SEARCH_HISTORY), new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    public static void saveSearchHistory(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        List<String> history = getSearchHistory();
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > SEARCH_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        putString(KEY_SEARCH_HISTORY, new Gson().toJson(history));
    }

    public static void clearSearchHistory() {
        putString(KEY_SEARCH_HISTORY, null);
    }

    public static void markFeedbackRead() {
        putBoolean(KEY_FEEDBACK_READ, true);
    }

    public static boolean hasOrderRedPoint() {
        return getBoolean(KEY_ORDER_RED_POINT);
    }

    public static void setOrderRedPoint(boolean show) {
        putBoolean(KEY_ORDER_RED_POINT, show);
    }

    public static boolean hasCardRedPoint() {
        return getBoolean(KEY_CARD_RED_POINT);
    }

    public static void setCardRedPoint(boolean show) {
        putBoolean(KEY_CARD_RED_POINT, show);
    }

    public static boolean isRedPointRead() {
        return getBoolean(KEY_RED_POINT_READ);
    }

    public static void setRedPointRead(boolean read) {
        putBoolean(KEY_RED_POINT_READ, read);
    }

    /**
     * The route the mall's search button opens, or null.
     */
    public static String getMallSearchRoute() {
        return getString(KEY_MALL_SEARCH_ROUTE);
    }

    public static void saveMallSearchRoute(String route) {
        putString(KEY_MALL_SEARCH_ROUTE, route);
    }

    private static String getString(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private static boolean getBoolean(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs != null && prefs.getBoolean(key, false);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private static <T> T fromJson(String json, Class<T> clazz) {
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    private static SharedPreferences getPrefs() {
        Context context = AybApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
