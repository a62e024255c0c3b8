package com.zallalio.http;

import com.android.volley.d_2;
import com.android.volley.l;
import com.android.volley.m;

public class ANRequestHandler {
    private l<?> request;
    private m mRequestQueue;

    /**
     * Wraps a built request; nothing is sent until start().
     */
    public ANRequestHandler(l<?> request, m mRequestQueue) {
        this.request = request;
        this.mRequestQueue = mRequestQueue;
    }

    public void start() {
        mRequestQueue.a(request);
    }

    public ANRequestHandler setTag(Object tag) {
        request.setTag(tag);
        return this;
    }

    /**
     * Replaces the retry policy with the given timeout and zero retries.
     */
    public ANRequestHandler setTimeoutMs(int timeout) {
        request.setRetryPolicy(new d_2(timeout,
                0, 1.0f));
        return this;
    }

}
