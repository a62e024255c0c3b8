/*
 * Passes place-search responses to the address selection screen as a JSONObject. Malformed JSON
 * and request failures both call showResults with null.
 */
package com.zallalio.ayb.activity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 地点检索的结果交给页面；出错时显示默认地址
 */
public class SearchCallback extends TextHttpResponseHandler {

    private final ReserveAddressSelectActivityV2 activity;

    public SearchCallback(ReserveAddressSelectActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Nothing is shown once the activity is finishing, so no views are updated on a closing
        // screen.
        if (activity.isFinishing()) {
            return;
        }
        try {
            activity.showResults(new JSONObject(responseString));
        } catch (JSONException e) {
            // A parse error is treated like a failure, so the page takes its null path.
            activity.showResults(null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (!activity.isFinishing()) {
            activity.showResults(null);
        }
    }
}
