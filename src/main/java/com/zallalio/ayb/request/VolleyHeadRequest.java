/*
 * A Volley request whose result is the response's header map rather than its body.
 * parseNetworkResponse pairs the headers with cache data from HttpHeaderParser, and
 * deliverResponse hands them to the listener given at construction.
 */
package com.zallalio.ayb.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class VolleyHeadRequest extends Request<Map<String,String>>{

    private Response.Listener<Map<String,String>>  listener;

    public VolleyHeadRequest(int method, String url, Response.Listener<Map<String,String>> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener=listener;
    }

    @Override
    protected Response<Map<String, String>> parseNetworkResponse(NetworkResponse response) {
        // The body bytes are ignored, and the cache entry is built from this same response.
        return Response.success(response.headers, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Map<String, String> response) {
        // Errors never reach this listener; they go to the ErrorListener passed to the superclass.
        listener.onResponse(response);
    }
}
