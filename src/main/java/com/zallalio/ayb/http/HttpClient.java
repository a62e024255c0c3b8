/*
 * Sends every request through one lazily built AsyncHttpClient shared by the whole process. The
 * public get, post, request and URL variants all end in execute; they differ only in the HTTP
 * method and whether BASE_URL is prepended. execute gets the client, builds the headers, records a
 * description of the call in requestInfo and starts it, leaving the outcome to the handler. The
 * device id is filled the first time a context is available. It is then sent in a header with each
 * request, along with the login token when one is set.
 */
package com.zallalio.ayb.http;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.App;
import com.zallalio.ayb.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 接口请求。path 是相对 ApiConfig.BASE_URL 的路径，url 是完整地址；
 * headers 为额外的请求头，可以为 null；结果交给 handler，在主线程回调。
 */
public class HttpClient {

    private static final String TAG = HttpClient.class.getSimpleName();

    /**
     * 设备标识，随每个请求发送
     */
    public static String deviceId = "";
    /**
     * 最近一次请求的说明，出错上报时带上
     */
    public static String requestInfo = "";

    private static AsyncHttpClient client;

    /**
     * Synchronized so that two threads asking at the same time cannot build two clients.
     */
    private static synchronized AsyncHttpClient getClient(Context context) {
        if (client == null) {
            client = new AsyncHttpClient() {
                // Each request gets its own context over the shared one. The client keeps the
                // connection in use in the context, so two requests at once in one shared context
                // would take each other's connection, and one fails as shut down.
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                        HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                        Context context) {
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                            contentType, responseHandler, context);
                }
            };
            // A 20-second timeout and no retries: a failed request reports failure at once instead
            // of being sent again.
            client.setTimeout(20 * 1000);
            client.setMaxRetriesAndTimeout(0, 1000);
        }
        // Filled from the first call that has a non-null context; until then the device header is
        // sent empty. A null ANDROID_ID is stored as "", so the lookup is tried again on the next
        // call.
        if (TextUtils.isEmpty(deviceId) && context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = androidId == null ? "" : androidId;
        }
        return client;
    }

    public static void get(Context context, String path, Map<String, String> headers, RequestParams params,
                           ResponseHandlerInterface handler) {
        // path must start where BASE_URL ends, because the two are joined by plain concatenation
        // with no separator added.
        execute(context, false, ApiConfig.BASE_URL + path, headers, params, handler);
    }

    public static void post(Context context, String path, Map<String, String> headers, RequestParams params,
                            ResponseHandlerInterface handler) {
        execute(context, true, ApiConfig.BASE_URL + path, headers, params, handler);
    }

    /**
     * 同 get
     */
    public static void request(Context context, String path, Map<String, String> headers, RequestParams params,
                               ResponseHandlerInterface handler) {
        get(context, path, headers, params, handler);
    }

    /**
     * POST 到完整地址，withBase 为 true 时 url 按路径拼在 BASE_URL 后面
     */
    public static void request(Context context, String url, boolean withBase, Map<String, String> headers,
                               RequestParams params, ResponseHandlerInterface handler) {
        // Unlike request(path), which sends a GET, this overload sends a POST.
        execute(context, true, withBase ? ApiConfig.BASE_URL + url : url, headers, params, handler);
    }

    public static void sendRequest(Context context, String url, boolean withBase, Map<String, String> headers,
                                   RequestParams params, ResponseHandlerInterface handler) {
        // Same as the POST overload of request, as is send below.
        request(context, url, withBase, headers, params, handler);
    }

    public static void send(Context context, String url, boolean withBase, Map<String, String> headers,
                            RequestParams params, ResponseHandlerInterface handler) {
        request(context, url, withBase, headers, params, handler);
    }

    /**
     * GET 完整地址
     */
    public static void getAbsolute(Context context, String url, boolean withBase, Map<String, String> headers,
                                   RequestParams params, ResponseHandlerInterface handler) {
        execute(context, false, withBase ? ApiConfig.BASE_URL + url : url, headers, params, handler);
    }

    public static void getUrl(Context context, String url, boolean withBase, Map<String, String> headers,
                              RequestParams params, ResponseHandlerInterface handler) {
        // Alias of getAbsolute, as is requestUrl below.
        getAbsolute(context, url, withBase, headers, params, handler);
    }

    public static void requestUrl(Context context, String url, boolean withBase, Map<String, String> headers,
                                  RequestParams params, ResponseHandlerInterface handler) {
        getAbsolute(context, url, withBase, headers, params, handler);
    }

    private static void execute(Context context, boolean post, String url, Map<String, String> headers,
                                RequestParams params, ResponseHandlerInterface handler) {
        // The client is fetched before the headers are built because getClient is what fills
        // deviceId, which buildHeaders reads.
        AsyncHttpClient http = getClient(context);
        Header[] allHeaders = buildHeaders(headers);
        // This static field is shared, and each call overwrites it, so with overlapping requests
        // it holds only the latest one.
        requestInfo = (post ? "POST " : "GET ") + url + (params != null ? " " + params.toString() : "");
        Logger2.d(TAG, requestInfo);
        if (post) {
            http.post(context, url, allHeaders, params, null, handler);
        } else {
            http.get(context, url, allHeaders, params, handler);
        }
    }

    /**
     * 公共请求头：设备、登录令牌，再加上调用方给的
     */
    private static Header[] buildHeaders(Map<String, String> headers) {
        List<Header> list = new ArrayList<Header>();
        // Always sent, even while deviceId is still empty.
        list.add(new BasicHeader("X-Device-Id", deviceId));
        String token = App.getToken();
        // The token header is left out when App.getToken() returns null or an empty string.
        if (!TextUtils.isEmpty(token)) {
            list.add(new BasicHeader("X-Auth-Token", token));
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Caller headers are appended, not merged, so a caller key that matches a built-in
                // one sends that header twice.
                list.add(new BasicHeader(entry.getKey(), entry.getValue()));
            }
        }
        return list.toArray(new Header[list.size()]);
    }
}
