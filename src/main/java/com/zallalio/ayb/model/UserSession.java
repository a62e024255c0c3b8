package com.zallalio.ayb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.lib.network.HttpListener;
import com.zallalio.ayb.lib.network.HttpUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.BalanceConsumeEntity;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.ByCardListEntity;
import com.zallalio.ayb.model.bean.FeedbackListShell;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.event.UserEvent;
import com.zallalio.ayb.model.bean.plato.BaojiePlato;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.BalanceConsumeLsitRequest;
import com.zallalio.ayb.request.ByCardListRequest;
import com.zallalio.ayb.request.CustomerBalanceRequest;
import com.zallalio.ayb.request.FeedbackConfRequest;
import com.zallalio.ayb.request.FeedbackListRequest;
import com.zallalio.ayb.request.FeedbackRequest;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.http.ANNetwork;
import com.zallalio.http.ANRequestHandler;
import com.zallalio.http.ANRequestParams;
import com.zallalio.http.ANResponse;
import com.zallalio.http.ANResponseError;
import com.zallalio.http.ANResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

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
    private static final String KEY_SERVICE_PHONE = "service_phone";
    private static final int SEARCH_HISTORY_SIZE = 10;
    /**
     * 10 普通会员，20 黄金会员
     */
    private static final String VIP_TYPE_GOLD = "20";
    private static final String PATH_RECHARGE_LIST = "v1/customer/rechargelists";
    private static final String PATH_ACTIVATE_CARD = "v1/customer/activatebangyouka";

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
     * Logged in while access tokens are kept.
     */
    public static boolean isLogin() {
        AuthDto auth = getAuthDto();
        return auth != null && !StringUtils.isEmpty(auth.getAccess_token());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * A gold member, by the user's details last loaded.
     */
    public static boolean isVip() {
        UserDto user = getUser();
        return isLogin() && user != null && user.getCust() != null
                && VIP_TYPE_GOLD.equals(user.getCust().getVipType());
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

    /**
     * Keeps a new city's pinyin; the configuration of the city left behind is replaced by the
     * given one (null until the new city's is loaded).
     */
    public static void setCityPinyin(String pinyin, CityConfigEntity config) {
        putString(KEY_CITY, pinyin);
        setCityConfig(config);
    }

    /**
     * The customer service phone of the chosen city.
     */
    public static void setServicePhone(String phone) {
        putString(KEY_SERVICE_PHONE, phone);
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

    /**
     * A city's price list as kept, or null.
     */
    public static PricesShell getPrices(String cityId) {
        return fromJson(getString(KEY_PRICES + cityId), PricesShell.class);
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

    private static class SingletonHolder {
        private static UserSession instance = new UserSession();
    }

    /**
     * The session's requests: login and logout, the user's details, balance, cards and feedback.
     * Answers come on the main thread.
     */
    public static UserSession getInstance() {
        return SingletonHolder.instance;
    }

    private Object userRequest;
    private Object consumeRequest;
    private Object cardRequest;
    private Object feedbackListRequest;
    private Object feedbackRequest;
    private ANRequestHandler balanceRequest;
    private ResultCallback<ByCardListEntity> cardCallback;
    private ResultCallback<FeedbackListShell> feedbackListListener;
    private ResultCallback<Object> createFeedbackListener;

    private UserSession() {
    }

    /**
     * Keeps the tokens and phone of a new login, tells the app (LoginEvent) and loads the user's
     * details.
     */
    public void login(AuthDto auth, String phone) {
        saveAuthDto(auth);
        if (!StringUtils.isEmpty(phone)) {
            savePhone(phone);
        }
        EventBus.getDefault().post(new LoginEvent());
        refreshUserInfo();
    }

    /**
     * Drops a login that did not finish, without telling the app: no LogoutEvent.
     */
    public void cancelLogin() {
        cancel(userRequest);
        userRequest = null;
        clearAuthDto();
        setUser(null);
    }

    /**
     * Ends the session: tokens and details are dropped, the phone is kept for the login form.
     */
    public void logout() {
        cancelLogin();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Loads the user's details and balances, keeps them and hands them on as a UserEvent.
     */
    public void refreshUserInfo() {
        if (!isLogin()) {
            return;
        }
        cancel(userRequest);
        CustomerBalanceRequest request = new CustomerBalanceRequest();
        userRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<UserDto>() {
            @Override
            public void onResponse(UserDto response, NetworkManager.Error error) {
                userRequest = null;
                if (error == null && isLogin()) {
                    setUser(response);
                    UserEvent event = new UserEvent();
                    event.userDto = response;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    public void refresh() {
        refreshUserInfo();
    }

    /**
     * Replaces the city's cached service list; null empties it, as after a city change.
     */
    public void updateCachedList(List<?> items) {
        ServiceListCache.getInstance().setItems(items);
    }

    /**
     * A page of the balance and its recharge records, rows start to start + count. A null
     * listener cancels the request in flight.
     */
    public void requestBalance(int start, int count, final HttpListener listener) {
        if (balanceRequest != null) {
            ANNetwork.getInstacne().cancleByTag(this);
            balanceRequest = null;
        }
        if (listener == null) {
            return;
        }
        ANRequestParams params = new ANRequestParams();
        params.urlParams.put("limit", start + "," + count);
        balanceRequest = network().get(HttpUtils.URL + PATH_RECHARGE_LIST, params, anListener(listener));
        balanceRequest.setTag(this).start();
    }

    /**
     * A page of the balance's consumption records. A null callback cancels the request in flight.
     */
    public void requestConsumeList(int start, int count, final ResultCallback<BalanceConsumeEntity> callback) {
        cancel(consumeRequest);
        consumeRequest = null;
        if (callback == null) {
            return;
        }
        BalanceConsumeLsitRequest request = new BalanceConsumeLsitRequest();
        request.limit = start + "," + count;
        consumeRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<BalanceConsumeEntity>() {
            @Override
            public void onResponse(BalanceConsumeEntity response, NetworkManager.Error error) {
                consumeRequest = null;
                answer(callback, response, error);
            }
        });
    }

    /**
     * The callback of requestCards; null drops the answer still to come.
     */
    public void setCardCallback(ResultCallback<ByCardListEntity> callback) {
        cardCallback = callback;
        if (callback == null) {
            cancel(cardRequest);
            cardRequest = null;
        }
    }

    /**
     * A page of the user's prepaid cards, to the card callback.
     */
    public void requestCards(int start, int count) {
        cancel(cardRequest);
        ByCardListRequest request = new ByCardListRequest();
        request.limit = start + "," + count;
        cardRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ByCardListEntity>() {
            @Override
            public void onResponse(ByCardListEntity response, NetworkManager.Error error) {
                cardRequest = null;
                if (cardCallback != null) {
                    answer(cardCallback, response, error);
                }
            }
        });
    }

    /**
     * Activates a prepaid card by its number and secret; the answer is the card.
     */
    public void activateCard(String cardNo, String secret, HttpListener listener) {
        ANRequestParams params = new ANRequestParams();
        params.urlParams.put("cardNO", cardNo);
        params.urlParams.put("secret", secret);
        network().post(HttpUtils.URL + PATH_ACTIVATE_CARD, params, anListener(listener)).start();
    }

    public void setFeedbackListListener(ResultCallback<FeedbackListShell> listener) {
        feedbackListListener = listener;
    }

    /**
     * The user's feedback so far, to the feedback list listener.
     */
    public void requestFeedbackList() {
        cancel(feedbackListRequest);
        FeedbackListRequest request = new FeedbackListRequest();
        feedbackListRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<FeedbackListShell>() {
            @Override
            public void onResponse(FeedbackListShell response, NetworkManager.Error error) {
                feedbackListRequest = null;
                if (feedbackListListener != null) {
                    answer(feedbackListListener, response, error);
                }
            }
        });
    }

    public void setCreateFeedbackListener(ResultCallback listener) {
        createFeedbackListener = listener;
    }

    /**
     * Sends a feedback of one type; the uploaded images go as one comma-separated string.
     */
    public void createFeedback(String classifyID, String classifyName, String content, List<String> images) {
        cancel(feedbackRequest);
        FeedbackRequest request = new FeedbackRequest();
        request.classifyID = classifyID;
        request.classifyName = classifyName;
        request.content = content;
        request.attachments = images == null || images.isEmpty() ? null : StringUtils.join(images);
        feedbackRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<Object>() {
            @Override
            public void onResponse(Object response, NetworkManager.Error error) {
                feedbackRequest = null;
                if (createFeedbackListener != null) {
                    answer(createFeedbackListener, response, error);
                }
            }
        });
    }

    /**
     * The types a feedback can have.
     */
    public void requestQuestionTypes(final ResultCallback<FeedbackConfRequest.Response> callback) {
        NetworkManager.getInstance().sendRequest(new FeedbackConfRequest(), new NetworkManager.OnNetworkResponseListener<FeedbackConfRequest.Response>() {
            @Override
            public void onResponse(FeedbackConfRequest.Response response, NetworkManager.Error error) {
                answer(callback, response, error);
            }
        });
    }

    /**
     * A call outside the request classes, on the business host: GET or POST with the app's
     * headers; the answer, or the message to show, goes to the listener.
     */
    static ANRequestHandler call(boolean post, String path, Map<String, String> params, HttpListener listener) {
        ANRequestParams anParams = new ANRequestParams();
        if (params != null) {
            anParams.urlParams.putAll(params);
        }
        ANRequestHandler handler = post
                ? network().post(HttpUtils.URL + path, anParams, anListener(listener))
                : network().get(HttpUtils.URL + path, anParams, anListener(listener));
        handler.start();
        return handler;
    }

    /**
     * The same, the answer parsed as clazz; a reply that does not parse is a failure.
     */
    static <T> ANRequestHandler call(boolean post, String path, Map<String, String> params, final Class<T> clazz,
                                     final ResultCallback<T> callback) {
        return call(post, path, params, new HttpListener() {
            @Override
            public void onResponse(ANResponse response) {
                T result = null;
                try {
                    result = response.parseData(clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, "JSON数据解析失败");
                } else {
                    callback.onSucceed(result);
                }
            }

            @Override
            public void onError(String error) {
                callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error);
            }
        });
    }

    private static <T> void answer(ResultCallback<T> callback, T response, NetworkManager.Error error) {
        if (error == null) {
            callback.onSucceed(response);
        } else if (error.errorInfo != null) {
            callback.onFailed(error.errorInfo);
        } else {
            callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
        }
    }

    private static void cancel(Object request) {
        if (request != null) {
            NetworkManager.getInstance().cancelRequest(request);
        }
    }

    /**
     * The calls made outside the request classes carry the same headers as the others.
     */
    private static ANNetwork network() {
        ANNetwork network = ANNetwork.getInstacne();
        network.init(AybApplication.getAppContext());
        Map<String, String> headers = NetworkManager.getInstance().getCommonHeaders();
        network.setHeaders(new HashMap<>(headers));
        return network;
    }

    private static ANResponseListener anListener(final HttpListener listener) {
        return new ANResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onErrorResponse(ANResponseError error) {
                if (listener == null) {
                    return;
                }
                ANResponseError.ErrorInfo info = error.getErrorInfo();
                listener.onError(info != null && info.message != null ? info.message : NetworkManager.Error.MSG_UNKNOWN);
            }

            @Override
            public void onResponse(ANResponse response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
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
