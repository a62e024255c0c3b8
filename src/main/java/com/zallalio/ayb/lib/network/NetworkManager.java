/*
 * Application-wide singleton network layer on top of BaseNetworkManager. init builds a JSON
 * description of the device and app, and getCommonHeaders sends that text as the User-Agent header
 * with the city, access token, timestamp and network type, so init must run before any request.
 * sendRequest stamps the current access token on each request and turns Volley failures into Error
 * objects. When the parsed server error code equals ERROR_AUTH, it hands the request to
 * TokenRefreshManager instead of calling the listener. sendAssembleRequest packs several requests
 * into one AssembleRequest and splits the map reply back into typed results. synCookies copies the
 * token into the WebView cookie store.
 */
package com.zallalio.ayb.lib.network;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.request.AssembleRequest;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.request.BaseRequestInfo;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.network.BaseNetworkManager;
import com.zallalio.http.RequestInfo;
import com.zallalio.http.ANHeaderUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.h.a.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager extends BaseNetworkManager {

    /**
     * Cookie URL under which synCookies stores the token for WebView pages.
     */
    public static final String URL_COOKIE = "http://.app.example";

    @Override
    public void init(Context context) {
        super.init(context);
        // Set before the device JSON is built, so hasInit is true even if building that JSON fails
        // partway.
        hasInit = true;
        // If any put throws, the remaining keys are skipped, but the partial JSON still becomes
        // the User-Agent.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "Android");
            json.put("appID", AybApplication.getAppContext().getPackageName());
            json.put("version-Name", ClipboardUtils.getVersionName(AybApplication.getAppContext()));
            json.put("version-Code", ClipboardUtils.getVersionCode(AybApplication.getAppContext()));
            json.put("build-Version", ClipboardUtils.getVersionName(AybApplication.getAppContext()));
            json.put("unique", ClipboardUtils.getUniqueId(AybApplication.getAppContext()));
            json.put("idfa", ClipboardUtils.getIdfa());
            json.put("device", android.os.Build.MODEL);
            json.put("os", Build.VERSION.RELEASE);
            json.put("os-Sdk", Build.VERSION.SDK_INT);
            json.put("mac", ClipboardUtils.getMacAddress(AybApplication.getAppContext()));
            json.put("sim-Operator", ClipboardUtils.getSimOperator(AybApplication.getAppContext()));
            json.put("channel", com.umeng.analytics.AnalyticsConfig.getChannel(AybApplication.getAppContext()));
            json.put("resolution", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
            json.put("APP_CHANNEL", "aybappa");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text itself is the User-Agent value, for example
        // {"type":"Android","appID":"<package>",...}, and getCommonHeaders reads it on every
        // request.
        mUserAgent = json.toString();
    }

    @Override
    protected Context getContext() {
        return AybApplication.getAppContext();
    }

    /**
     * Exactly one argument is non-null on each call from sendRequest: either the parsed response
     * or the Error.
     */
    public interface OnNetworkResponseListener<ResponseType> {
        void onResponse(ResponseType response, Error error);
    }

    public interface OnAssembleResponseListener {
        void onResponse(Map<?, ?> map, Error error);
    }

    /**
     * Holds either a fixed message or a VolleyError plus the optional ErrorInfo parsed from the
     * error body. getErrorMessage chooses which one the user sees.
     */
    public static class Error {
        /**
         * Compared against ErrorInfo.code from the response body, not the HTTP status, to decide
         * on a token refresh.
         */
        public static final int ERROR_AUTH = 401;
        public static final int ERROR_CITY_OFFLINE = 511101;
        public static final int ERROR_EX = 500;
        public static final int ERROR_GOODS_INEXISTENCE = 50003;
        public static final int ERROR_GOODS_NO_STORES = 50001;
        public static final int ERROR_ORDER = 510;
        public static final int ERROR_ORDER_CANCEL = 51012;
        public static final int ERROR_ORDER_CANCEL_AUTO = 51013;
        public static final int ERROR_ORDER_CANCEL_BIND = 51021;
        public static final int ERROR_ORDER_UNPAID = 511001;
        public static final int ERROR_ORDER_UNPREPAID = 511002;
        public static final int ERROR_QRCODE_FAILED = 5002;
        public static final int ERROR_QRCODE_INVALID = 5001;
        public static final int ERROR_QRCODE_SYSTEM = 5400;
        public static final int ERROR_QRCODE_PARAMETER = 5000;
        public static final int ERROR_QRCODE_WAIT = 5003;
        public static final int ERROR_SERVE_NO = 404;
        public static final int ERROR_TOKEN = 431;
        public static final int CODE_UNKNOWN = -1;
        public static final String MSG_UNKNOWN = "服务器异常";
        public static final String START_NOHAVE_SERVIVE = "找不到相关的配置";
        private String errorMessage;
        public VolleyError volleyError;
        public ErrorInfo errorInfo;

        public Error(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * Expects a body such as {"error":{"code":401,"message":"..."}}, which yields
         * errorInfo.code 401. A body that is not JSON, or that has no "error" object, leaves
         * errorInfo null.
         */
        public Error(VolleyError volleyError) {
            this.volleyError = volleyError;
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                try {
                    JSONObject obj = new JSONObject(new String(networkResponse.data));
                    errorInfo = new Gson().fromJson(obj.getJSONObject("error").toString(),
                            ErrorInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * An explicit message takes precedence. Otherwise the result depends on the Volley error
         * subclass. Volley's NoConnectionError extends NetworkError, so it must be tested before
         * NetworkError to get the connection message. A ServerError or NetworkError with no server
         * message, and any other error type, fall through to the generic server-error text.
         */
        public String getErrorMessage() {
            if (errorMessage != null) {
                return errorMessage;
            }

            if (volleyError != null) {
                if (volleyError instanceof TimeoutError) {
                    return "连接超时";
                } else if (volleyError instanceof NoConnectionError) {
                    return "网络错误";
                } else if (volleyError instanceof com.android.volley.AuthFailureError) {
                    return "服务器未返回数据";
                } else if (volleyError instanceof ServerError) {
                    if (errorInfo != null) {
                        if (errorInfo.message != null) {
                            return errorInfo.message;
                        }
                    }
                } else if (volleyError instanceof NetworkError) {
                    if (errorInfo != null) {
                        if (errorInfo.message != null) {
                            return errorInfo.message;
                        }
                    }
                }
            }

            return "服务器错误";
        }
    }

    /**
     * Gson fills these fields by name from the "error" object of a failed response.
     */
    public static class ErrorInfo {
        public int code;
        public String message;
        public int subCode;
        public String type;
        public String prompt_type;
        public String prompt_info;
    }

    public boolean hasInit = false;

    private static NetworkManager manager = null;

    /**
     * Lazily creates the single instance under the class lock. The private constructor keeps this
     * the only way to obtain one.
     */
    public static synchronized NetworkManager getInstance() {
        if (manager == null) {
            manager = new NetworkManager();
        }
        return manager;
    }

    private String mUserAgent;

    private NetworkManager() {
    }

    /**
     * A new map is built on each call, so Timestamp and Authorization are current. When there is
     * no session, Authorization is an empty string, not an absent header.
     */
    @Override
    public Map<String, String> getCommonHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("User-Agent", mUserAgent);
        params.put("City", UserSession.getCity());
        AuthDto authDto = UserSession.getAuthDto();
        params.put("Authorization", authDto == null ? "" : authDto.getAccess_token());
        params.put("Timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("Network",ANHeaderUtils.getNetWorkType(AybApplication.getAppContext()));
        return params;
    }

    /**
     * The request info must be a BaseRequestInfo, or the cast throws before anything is sent.
     */
    public <RequestType, ResponseType> void sendRequest(RequestType requestType, final OnNetworkResponseListener<ResponseType> onNetworkResponseListener) {
        AuthDto authDto = UserSession.getAuthDto();
        ((BaseRequestInfo) getRequestInfo(requestType)).setAccessToken(authDto == null ? "" : authDto.getAccess_token());
        super.sendRequest(requestType, new ResponseListener<RequestType, ResponseType>() {
            @Override
            public void onResponse(RequestType requestType, ResponseType responseType, NetworkResponse networkResponse, VolleyError volleyError) {
                if (volleyError != null) {
                    Error error = new Error(volleyError);
                    // On an auth error this listener is not called here. TokenRefreshManager later
                    // either resends the request through this method or reports its own error.
                    if (error.errorInfo != null && error.errorInfo.code == Error.ERROR_AUTH) {
                        TokenRefreshManager.getInstance().tokenInvalid((BaseRequest) requestType, onNetworkResponseListener);
                    } else {
                        onNetworkResponseListener.onResponse(null, error);
                    }
                } else {
                    // A null parsed response means fromJson failed, so it is reported as a JSON
                    // parse failure rather than passed on as an empty success.
                    if (responseType == null) {
                        Error e = new Error("JSON数据解析失败");
                        onNetworkResponseListener.onResponse(null, e);
                    } else {
                        onNetworkResponseListener.onResponse(responseType, null);
                    }
                }
            }
        });
    }

    /**
     * Swallows every parse exception, passes the raw text to c_2.b, and returns null, which
     * callers treat as a parse failure.
     */
    @Override
    protected <T> T fromJson(String json, Class<T> clazz) {
        T obj = null;
        try {
            obj = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            c_2.b("" + json);
        }
        return obj;
    }

    @Deprecated
    public void sendAssembleRequest(OnAssembleResponseListener onAssembleResponseListener,
                                    Object... requestTypes) {
        // Copies the varargs into a mutable list and delegates, so both overloads behave
        // identically.
        List<Object> list = new ArrayList<>();
        list.addAll(Arrays.asList(requestTypes));
        sendAssembleRequest(list, onAssembleResponseListener);
    }

    /**
     * The reply maps each request's URL path to its payload. Each payload is parsed into that
     * request's responseClass, and the result map is keyed by the original request objects. For
     * example, requests r1 (path "a") and r2 (path "b") with the reply {"a":{...},"b":"{...}"}
     * give {r1: A, r2: B}. A request with no RequestInfo is skipped and left out of the map. Any
     * missing or unparseable entry fails the whole batch with one error.
     */
    public void sendAssembleRequest(final List<?> requestList,
                                    final OnAssembleResponseListener onAssembleResponseListener) {
        AssembleRequest request = new AssembleRequest();
        request.setRequestList(requestList);
        sendRequest(request, new OnNetworkResponseListener<HashMap>() {

            @Override
            public void onResponse(HashMap response, Error error) {
                if (error != null) {
                    onAssembleResponseListener.onResponse(null, error);
                } else {
                    if (response != null) {
                        Map<Object, Object> map = new HashMap<>();
                        for (Object obj : requestList) {
                            RequestInfo requestInfo = getRequestInfo(obj);
                            if (requestInfo != null) {
                                Object object = response.get(requestInfo.getUrlPath());
                                String json = null;
                                if (object instanceof String) {
                                    json = (String) object;
                                } else if (object instanceof Map<?, ?>) {
                                    // A nested map is first turned back into JSON text, so the
                                    // same fromJson path can convert it into the typed response
                                    // class.
                                    json = new GsonBuilder().create().toJson(object, Map.class);
                                }
                                if (json == null) {
                                    onAssembleResponseListener.onResponse(null,
                                            new Error("JSON数据解析失败"));
                                    return;
                                }
                                Object result = fromJson(json, requestInfo.responseClass);
                                if (result == null) {
                                    onAssembleResponseListener.onResponse(null,
                                            new Error("JSON数据解析失败"));
                                    return;
                                }
                                map.put(obj, result);
                            }
                        }
                        onAssembleResponseListener.onResponse(map, null);
                    } else {
                        onAssembleResponseListener.onResponse(null,
                                new Error("JSON数据解析失败"));
                    }
                }
            }

        });
    }

    /**
     * Adds the raw Volley request straight to the base queue, without the token stamping and error
     * mapping that sendRequest applies.
     */
    public void addRequest(Request request) {
        mQueue.add(request);
    }

    /**
     * createInstance must come before CookieSyncManager.getInstance, which throws if no instance
     * exists. When logged out, the cookie is written as "token=" with an empty value.
     */
    public void synCookies() {
        CookieSyncManager.createInstance(AybApplication.getAppContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        AuthDto authDto = UserSession.getAuthDto();
        cookieManager.setCookie(URL_COOKIE, "token=" + (authDto == null ? "" : authDto.getAccess_token()));
        CookieSyncManager.getInstance().sync();
    }
}
