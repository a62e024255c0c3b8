/*
 * Sends HTTP GET and POST requests through one shared Volley queue and reports the results to an
 * ANResponseListener. A caller gets the singleton, calls init once with a Context, then calls get
 * or post. Each of these builds a StringRequest wrapped in an ANRequestHandler, and nothing is
 * sent until that handler's start adds it to the queue. Headers set on the singleton are copied
 * into each request when Volley reads them, together with a timestamp and the network type. A
 * result comes back as an ANResponse holding the raw body or as an ANResponseError, and onFinish
 * follows either one.
 */
package com.zallalio.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.h.a.c_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ANNetwork {
    private final String TAG = ANNetwork.class.getSimpleName();
    private RequestQueue mRequestQueue;
    /**
     * This is read when a request is built, so a change affects only requests created afterwards;
     * ANRequestHandler.setTimeoutMs overrides it for a single request.
     */
    private int timeoutMs = DEFAULT_TIMEOUT_MS;
    private static ANNetwork network = null;
    public static final int DEFAULT_TIMEOUT_MS = 25000;
    /**
     * Zero retries means each request makes a single attempt before the error listener runs.
     */
    public static final int DEFAULT_MAX_RETRIES = 0;
    /**
     * Each get or post takes the next value, starting at 1, and passes it to request as that
     * request's id.
     */
    private static int requestId = 1;
    private Map<String, String> headers;
    private Context context;

    /**
     * Creates the single instance lazily under the class lock; it cannot send requests until init
     * has run.
     */
    public static synchronized ANNetwork getInstacne() {
        if (network == null) {
            network = new ANNetwork();
        }
        return network;
    }

    /**
     * Only the first call has any effect. It builds the queue from the application context,
     * creates the empty headers map and keeps the context for the Network header. The header
     * setters and the requests depend on it, because headers and the queue are null before it
     * runs.
     */
    public void init(Context context) {
        if (mRequestQueue == null) {
            this.context = context;
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            headers = new HashMap<String, String>();
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Replaces every shared header under the map's lock. Requests already built but not yet sent
     * also get the new set, because headers are copied only when Volley reads them.
     */
    public void setHeaders(HashMap<String, String> params) {
        synchronized (headers) {
            headers.clear();
            headers.putAll(params);
        }
    }

    /**
     * Merges the given entries into the shared headers, and a key that already exists takes the
     * new value.
     */
    public void addHeaders(HashMap<String, String> params) {
        synchronized (headers) {
            headers.putAll(params);
        }
    }

    public void setHeader(String key, String value) {
        synchronized (headers) {
            headers.put(key, value);
        }
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Method code 0 is Volley's GET and 1 is its POST; the other overloads follow the same
     * mapping.
     */
    public ANRequestHandler get(String url, ANResponseListener listener) {
        return request(requestId++, 0, url, new ANRequestParams(), null, listener);
    }

    /**
     * Moves the params into the query string by appending params.toString() to the url, then
     * empties them so getParams does not send them a second time. The caller's params object is
     * left cleared afterwards. With null params the url is used unchanged and Volley's default
     * params apply.
     */
    public ANRequestHandler get(String url, ANRequestParams params, ANResponseListener listener) {
        if (params != null) {
            url += params.toString();
            params.clear();
        }
        return request(requestId++, 0, url, params, null, listener);
    }

    /**
     * The string is handed over as the request body, not as a query string, and no params object
     * is passed.
     */
    public ANRequestHandler get(String url, String params, ANResponseListener listener) {
        return request(requestId++, 0, url, null, params, listener);
    }

    public ANRequestHandler post(String url, ANResponseListener listener) {
        return request(requestId++, 1, url, new ANRequestParams(), null, listener);
    }

    public ANRequestHandler post(String url, ANRequestParams params, ANResponseListener listener) {
        return request(requestId++, 1, url, params, null, listener);
    }

    /**
     * The string is sent unchanged as the POST body and takes precedence over params in getBody.
     */
    public ANRequestHandler post(String url, String params, ANResponseListener listener) {
        return request(requestId++, 1, url, null, params, listener);
    }

    /**
     * 创建请求
     */
    private synchronized ANRequestHandler request(final int requestId, final int requestMethod, final String url, final ANRequestParams params, final String body, final ANResponseListener listener) {
        // 开始监听
        if (listener != null) {
            // onStart fires when the request is built, not when it is sent. A handler that is
            // never started still gets onStart but never onFinish.
            listener.onStart();
        }

        // 请求成功监听
        Response.Listener<String> success = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the raw body is stored here, and msg and the success and error flags keep
                // their default values; callers read the body through getData or parseData.
                ANResponse anresponse = new ANResponse();
                anresponse.setData(response);
                c_2.b(TAG).a("HTTP SUCCEED ID : %d \n%s", requestId, response);
                c_2.b(TAG).b(response);
                if (listener != null) {
                    listener.onResponse(anresponse);
                }
                // onFinish always comes after onResponse, and the error path keeps the same order.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };


        // 请求错误监听
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ANResponseError anerror = new ANResponseError(error);
                String errorJson = null;
                // Stays 0 when Volley received no HTTP response, as with a timeout or no
                // connection. errorJson likewise stays null when there is no error body.
                int errorCode = 0;
                if (anerror.getErrorInfo() != null) {
                    errorJson = anerror.getErrorInfo().data;
                }
                if (error.networkResponse != null) {
                    errorCode = error.networkResponse.statusCode;
                }
                c_2.b(TAG).b("HTTP ERROR  ID : %d  CODE : %d \n%s", requestId, errorCode, errorJson);
                c_2.b(TAG).b(errorJson);
                if (listener != null) {
                    listener.onErrorResponse(anerror);
                }
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };

        // 请求对象
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(requestMethod, url, success, error) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // Null params, as in the string-body overloads, fall back to Volley's default, so
                // only the body is sent.
                return params != null ? params.urlParams
                        : super.getParams();
            }


            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {

                // A non-empty string body takes precedence over params and is sent as it is, in
                // the params encoding, e.g. "a=b" stays "a=b".
                if (body != null && !"".equals(body)) {
                    try {
                        return body.getBytes(getParamsEncoding());
                    } catch (UnsupportedEncodingException uee) {
                        throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), uee);
                    }
                } else {
                    return super.getBody();
                }
            }

            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                // The params are written out only for a POST with params, because a GET already
                // carries them in its url.
                if (requestMethod == 1 && params != null) {
                    c_2.b(TAG).d("HTTP %s ID : %d \n%s \n%s", getRequestWay(requestMethod), requestId, url, params.toString());
                } else {
                    c_2.b(TAG).d("HTTP %s ID : %d \n%s", getRequestWay(requestMethod), requestId, url);
                }
                // Timestamp is in milliseconds, unlike ANDateUtils, which gives seconds. Both
                // values are written into a copy of the shared headers map.
                Map<String, String> requestHeaders;
                // The lock matches the one in the setters, so the copy never sees a map that is
                // half replaced.
                synchronized (headers) {
                    requestHeaders = new HashMap<String, String>(headers);
                }
                requestHeaders.put("Timestamp", String.valueOf(System.currentTimeMillis()));
                // Uses the context kept by init.
                requestHeaders.put("Network", ANHeaderUtils.getNetWorkType(context.getApplicationContext()));
                return requestHeaders;
            }
        };

        // 设置请求重试策略
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DEFAULT_MAX_RETRIES, 1.0f));


        // The handler only pairs the request with the queue, and the request is queued when start
        // is called.
        ANRequestHandler handler = new ANRequestHandler(request, mRequestQueue);

        return handler;
    }

    /**
     * Turns a method code into its name for the output text: 0 gives GET, 1 gives POST, and any
     * other code falls back to GET.
     */
    private String getRequestWay(int method) {
        String r = "GET";
        switch (method) {
            case 0:
                r = "GET";
                break;
            case 1:
                r = "POST";
            default:
                break;
        }
        return r;
    }

    /**
     * 根据Tag取消队列
     *
     * @param tag
     */
    public void cancleByTag(final Object tag) {
        // Only String and Integer tags can match, compared with equals. A request with a tag of
        // any other type, or with no tag, is never cancelled by this call. init must have run
        // first.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {

            @Override
            public boolean apply(Request<?> request) {
                final Object rTag = request.getTag();
                if (rTag instanceof String && ((String) rTag).equals(tag)) {
                    return true;
                }
                if (rTag instanceof Integer && rTag.equals(tag)) {
                    return true;
                }
                return false;
            }

        });
    }


}
