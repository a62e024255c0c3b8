// Stand-in for the JsBridge library's BridgeWebView: a WebView whose page and native code call each
// other's named handlers and get their answers back.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    // Name under which the page reaches native (window.AndroidBridge).
    public static final String INTERFACE_NAME = "AndroidBridge";

    // Defines window.WebViewJavascriptBridge in the page, once per page.
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) return;"
            + "var handlers = {}, callbacks = {}, nextId = 0;"
            + "function str(d) { return d == null ? '' : (typeof d == 'string' ? d : JSON.stringify(d)); }"
            + "window.WebViewJavascriptBridge = {"
            + "registerHandler: function(name, fn) { handlers[name] = fn; },"
            + "callHandler: function(name, data, callback) {"
            + " var id = '';"
            + " if (callback) { id = 'js_' + (++nextId); callbacks[id] = callback; }"
            + " " + INTERFACE_NAME + ".send(name, str(data), id); },"
            + "_respond: function(id, data) {"
            + " var cb = callbacks[id]; delete callbacks[id]; if (cb) cb(data); },"
            + "_receive: function(name, data, id) {"
            + " var fn = handlers[name]; if (!fn) return;"
            + " fn(data, function(answer) { if (id) " + INTERFACE_NAME + ".respond(id, str(answer)); }); }"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    // Messages for the page that wait until its bridge is in place.
    private final List<String> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady = false;
    private int nextId = 0;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageReady = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
                pageReady = true;
                for (String script : pending) {
                    evaluateJavascript(script, null);
                }
                pending.clear();
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler handlerName with data; callBack gets the page's answer on the main
     * thread, and never if the page has no such handler.
     */
    public void callHandler(final String handlerName, final String data, final CallBackFunction callBack) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                String callbackId = "";
                if (callBack != null) {
                    callbackId = "native_" + (++nextId);
                    callbacks.put(callbackId, callBack);
                }
                sendToPage("_receive(" + quote(handlerName) + ", " + quote(data) + ", "
                        + quote(callbackId) + ")");
            }
        });
    }

    private void sendToPage(String call) {
        String script = "window.WebViewJavascriptBridge && WebViewJavascriptBridge." + call + ";";
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private static String quote(String s) {
        return s == null ? "null" : JSONObject.quote(s);
    }

    /**
     * The object the page sees as window.AndroidBridge. The page calls it on a background thread,
     * so the work is posted to the main thread.
     */
    public class JsInterface {

        // The page calls the native handler handlerName; callbackId is "" when it wants no answer.
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(final String answer) {
                            if (callbackId == null || callbackId.isEmpty()) {
                                return;
                            }
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    sendToPage("_respond(" + quote(callbackId) + ", " + quote(answer) + ")");
                                }
                            });
                        }
                    });
                }
            });
        }

        // The page answers the message callHandler sent under callbackId.
        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
