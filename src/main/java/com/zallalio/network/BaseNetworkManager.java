package com.zallalio.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.gson.Gson;
import com.zallalio.http.RequestInfo;
import com.zallalio.http.annotation.Http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends request objects through one Volley queue. A request class X is described by the generated
 * class X$$Info, found by name; its answer is JSON parsed into the Info's response class.
 */
public abstract class BaseNetworkManager {

    private static final String INFO_SUFFIX = "$$Info";
    private static final String CACHE_DIR = "volley";
    private static final String DEFAULT_CHARSET = "UTF-8";

    protected RequestQueue mQueue;

    private Context mContext;

    /**
     * Receives each request back with either its parsed answer or the error, on the main thread.
     * networkResponse is the raw reply when there was one.
     */
    public interface ResponseListener<RequestType, ResponseType> {
        void onResponse(RequestType request, ResponseType response, NetworkResponse networkResponse, VolleyError volleyError);
    }

    /**
     * Only the first call builds the queue; later calls keep it.
     */
    public void init(Context context) {
        if (mQueue == null) {
            mContext = context.getApplicationContext();
            mQueue = new RequestQueue(new DiskBasedCache(new File(mContext.getCacheDir(), CACHE_DIR)), new HurlNetwork());
            mQueue.start();
        }
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Headers sent with every request; the Info's own headers are added after them.
     */
    public Map<String, String> getCommonHeaders() {
        return new HashMap<>();
    }

    protected <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * A new Info for the request with its parameters filled in, or null when the request class has
     * none.
     */
    @SuppressWarnings("unchecked")
    public RequestInfo getRequestInfo(Object request) {
        if (request == null) {
            return null;
        }
        try {
            Class<?> infoClass = Class.forName(request.getClass().getName() + INFO_SUFFIX, true,
                    request.getClass().getClassLoader());
            RequestInfo info = (RequestInfo) infoClass.newInstance();
            info.setRequest(request);
            info.setParameters();
            return info;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Get puts the url parameters in the query; Post sends them there too and the post parameters
     * as a form. The request object is the Volley tag, for cancelRequest.
     */
    public <RequestType, ResponseType> void sendRequest(final RequestType request, final ResponseListener<RequestType, ResponseType> listener) {
        final RequestInfo info = getRequestInfo(request);
        if (info == null || mQueue == null) {
            listener.onResponse(request, null, null, new VolleyError(info == null
                    ? "no request info for " + (request == null ? null : request.getClass().getName())
                    : "network not initialised"));
            return;
        }
        final Map<String, String> headers = new HashMap<>();
        Map<String, String> common = getCommonHeaders();
        if (common != null) {
            for (Map.Entry<String, String> entry : common.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (info.headerParameters != null) {
            headers.putAll(info.headerParameters);
        }
        int method = info.method == Http.Method.Post ? Request.Method.POST : Request.Method.GET;
        InfoRequest<RequestType, ResponseType> volleyRequest;
        try {
            volleyRequest = new InfoRequest<>(method, info, request, headers, listener);
        } catch (RuntimeException e) {
            // a host type outside the host table
            listener.onResponse(request, null, null, new VolleyError(e));
            return;
        }
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(info.timeoutMills > 0 ? info.timeoutMills
                : DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, info.retryTimes, 1.0f));
        volleyRequest.setShouldCache(false);
        volleyRequest.setTag(request);
        mQueue.add(volleyRequest);
    }

    /**
     * Cancels what was sent for this request object and not answered yet; its listener is not
     * called.
     */
    public void cancelRequest(Object request) {
        if (mQueue != null && request != null) {
            mQueue.cancelAll(request);
        }
    }

    private class InfoRequest<RequestType, ResponseType> extends Request<ResponseType> {
        private final RequestInfo info;
        private final RequestType request;
        private final Map<String, String> headers;
        private final ResponseListener<RequestType, ResponseType> listener;
        private NetworkResponse networkResponse;

        InfoRequest(int method, RequestInfo info, final RequestType request, Map<String, String> headers,
                    final ResponseListener<RequestType, ResponseType> listener) {
            super(method, info.getUrl(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onResponse(request, null, error.networkResponse, error);
                }
            });
            this.info = info;
            this.request = request;
            this.headers = headers;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<>();
            if (info.postParameters != null) {
                for (Object entry : info.postParameters.entrySet()) {
                    Object key = ((Map.Entry<?, ?>) entry).getKey();
                    Object value = ((Map.Entry<?, ?>) entry).getValue();
                    if (key != null && value != null) {
                        params.put(key.toString(), value.toString());
                    }
                }
            }
            return params;
        }

        /**
         * Parsed here, off the main thread. A reply the response class cannot take gives a null
         * response, which the listener sees with no error.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected Response<ResponseType> parseNetworkResponse(NetworkResponse response) {
            networkResponse = response;
            String json;
            try {
                json = new String(response.data, charsetOf(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            }
            ResponseType result = null;
            if (info.responseClass != null) {
                try {
                    result = (ResponseType) fromJson(json, info.responseClass);
                } catch (RuntimeException e) {
                    result = null;
                }
            }
            return Response.success(result, null);
        }

        private String charsetOf(NetworkResponse response) {
            String type = response.headers == null ? null : response.headers.get("Content-Type");
            if (type != null) {
                for (String part : type.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                        return pair[1].trim();
                    }
                }
            }
            return DEFAULT_CHARSET;
        }

        @Override
        protected void deliverResponse(ResponseType response) {
            listener.onResponse(request, response, networkResponse, null);
        }
    }
}
