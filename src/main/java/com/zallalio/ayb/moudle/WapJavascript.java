/*
 * Exposes a bridge object to a WebView's JavaScript under the name returned by getInterfaceName,
 * forwarding each page call to a WapListener supplied at construction. A null listener drops every
 * call. WebView runs these methods on its own background thread, so listener code that touches
 * views must move to the UI thread.
 */
package com.zallalio.ayb.moudle;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class WapJavascript {

    private static final String INTERFACE = "SupperWindows";

    public interface WapListener{
        void onAppoint();

        void onOpen(String url);

        void onShowButton(String url, boolean isShowBtn);
    }

    private WapListener wapListener;

    public WapJavascript(WapListener wapListener) {
        this.wapListener = wapListener;
    }

    public String getInterfaceName(){
        return INTERFACE;
    }

    @JavascriptInterface
    public void appoint(){
        if(wapListener != null) {
            wapListener.onAppoint();
        }
    }

    @JavascriptInterface
    public void open(String url){
        if(wapListener != null){
            wapListener.onOpen(url);
        }
    }

    /**
     *
     * @param jsonString
     * { "url": "...", "isShowBtn": true }
     */
    @JavascriptInterface   //供前端调用的接口
    public void ShowBtn(String jsonString){
        // The page must pass a JSON object with both "url" and "isShowBtn" keys. Malformed text, a
        // missing key or a non-boolean flag throws JSONException, which is only printed, and the
        // listener is not called.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(wapListener != null) {
                wapListener.onShowButton(jsonObject.getString("url"), jsonObject.getBoolean("isShowBtn"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
