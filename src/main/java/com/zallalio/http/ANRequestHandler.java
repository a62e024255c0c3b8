/*
 * Holds a built request and its queue so the caller can tag it or change its timeout before start
 * sends it.
 */
package com.zallalio.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class ANRequestHandler {
    private Request<?> request;
    private RequestQueue mRequestQueue;

    public ANRequestHandler(Request<?> request, RequestQueue mRequestQueue) {
        this.request = request;
        this.mRequestQueue = mRequestQueue;
    }

    /**
     * Adding the request to the Volley queue is what actually sends it.
     */
    public void start() {
        mRequestQueue.add(request);
    }

    public ANRequestHandler setTag(Object tag) {
        request.setTag(tag);
        return this;
    }

    /**
     * Replaces the retry policy set at build time and keeps zero retries; call it before start.
     */
    public ANRequestHandler setTimeoutMs(int timeout) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeout,
                0, 1.0f));
        return this;
    }

}
