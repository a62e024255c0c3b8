/*
 * Configures the WebView with JavaScript, DOM storage and an overview-mode wide viewport, and
 * forwards its events to optional callbacks that the page sets one by one. The two client classes
 * report page start and finish, load progress and the title, and a ProgressBar, if given, follows
 * the progress and hides at 100. Bridge methods hop from the WebView's thread to the main thread
 * through one shared Handler and look up the bridge callback only when they run there.
 */
package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zallalio.ayb.lib.router.Router;

/**
 * 网页容器
 * <p/>
 * A WebView with the app's JavaScript bridge ("App") and callbacks for page loads, scrolling and
 * titles. Bridge calls arrive on the main thread. http(s) links load in place; an in-app link or
 * route goes to the router; other schemes (tel:, mailto: ...) go to the system.
 */
public class WebContainer extends WebView {

    private static final String BRIDGE_NAME = "App";

    /**
     * Bound to the main looper, so posted bridge calls run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    /**
     * True by default, so a bar set through setProgressBar is shown at once.
     */
    private boolean progressVisible = true;
    private ScrollCallback scrollCallback;
    /**
     * Receives both the page title and every load-progress value.
     */
    private ProgressListener titleCallback;
    private ClientCallback clientCallback;
    private BridgeCallback bridgeCallback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebContainer(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With overview mode, pages are zoomed out to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Only Bridge methods marked @JavascriptInterface can be called from the page.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new ContainerClient());
        setWebChromeClient(new ContainerChromeClient());
    }

    /**
     * 加载进度条，在页面上方
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // A max of 100 matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        this.progressVisible = visible;
        // Turning the bar on does not show it now; it reappears with the next progress update
        // below 100.
        if (progressBar != null && !visible) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void setTitleCallback(ProgressListener titleCallback) {
        this.titleCallback = titleCallback;
    }

    public void setClientCallback(ClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    /**
     * Null makes later bridge calls do nothing, including those already queued, since the check
     * happens at run time.
     */
    public void setBridgetCallback(BridgeCallback bridgeCallback) {
        this.bridgeCallback = bridgeCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, then the callback gets the new and old offsets in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Decides which URLs the WebView loads itself and reports page start and finish to
     * clientCallback.
     */
    private class ContainerClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http(s) URLs itself; a null URL is also left
            // to it.
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // A true result from the router means it took the URL, and the WebView loads nothing.
            if (Router.INSTANCE.open(url)) {
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK because getContext() need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no app handles the scheme, the error is only printed, and the URL still
                // counts as handled so the WebView does not try to load it.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (clientCallback != null) {
                clientCallback.onPageStarted(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (clientCallback != null) {
                clientCallback.onPageFinished(view, url);
            }
        }
    }

    /**
     * Drives the progress bar and passes progress and title to titleCallback.
     */
    private class ContainerChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Updates the bar only while it is enabled; 40 shows it at 40, and 100 hides it.
            if (progressBar != null && progressVisible) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (titleCallback != null) {
                // Forwarded whether or not a bar is set.
                titleCallback.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleCallback != null) {
                titleCallback.onReceivedTitle(title);
            }
        }
    }

    /**
     * The methods the page calls as App.name(...). They run on a WebView thread and are passed to
     * the callback on the main thread.
     */
    private class Bridge {

        /**
         * bridgeCallback is checked when the runnable runs on the main thread, not when the page
         * calls, so a callback cleared in between drops the call.
         */
        private void post(final BridgeCall call) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bridgeCallback != null) {
                        call.run(bridgeCallback);
                    }
                }
            });
        }

        /**
         * The arguments are captured as final values and replayed unchanged on the main thread;
         * every bridge method below follows the same pattern.
         */
        @JavascriptInterface
        public void share(final String url, final boolean isShow) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.share(url, isShow);
                }
            });
        }

        @JavascriptInterface
        public void startNewWeb(final String url) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.startNewWeb(url);
                }
            });
        }

        @JavascriptInterface
        public void route(final String routeJson) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.route(routeJson);
                }
            });
        }

        @JavascriptInterface
        public void appointBaojie(final String info) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.appointBaojie(info);
                }
            });
        }

        @JavascriptInterface
        public void appointZengzhi(final String info) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.appointZengzhi(info);
                }
            });
        }

        @JavascriptInterface
        public void appointXihu(final String info) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.appointXihu(info);
                }
            });
        }

        @JavascriptInterface
        public void mallSubmit(final String info) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.mallSubmit(info);
                }
            });
        }

        @JavascriptInterface
        public void JumpEasemobChatPage(final String info) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.JumpEasemobChatPage(info);
                }
            });
        }

        @JavascriptInterface
        public void changeAPPTitle(final String json) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.changeAPPTitle(json);
                }
            });
        }

        @JavascriptInterface
        public void regShareonAPP(final String info) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.regShareonAPP(info);
                }
            });
        }

        @JavascriptInterface
        public void callShareInfo(final String json) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.callShareInfo(json);
                }
            });
        }

        @JavascriptInterface
        public void syncLogin(final String authJson) {
            post(new BridgeCall() {
                @Override
                public void run(BridgeCallback callback) {
                    callback.syncLogin(authJson);
                }
            });
        }
    }

    /**
     * One deferred bridge call, applied to whichever BridgeCallback is set when it runs.
     */
    private interface BridgeCall {
        void run(BridgeCallback callback);
    }

    /**
     * Same arguments as View.onScrollChanged: the new horizontal and vertical offsets, then the
     * old ones.
     */
    public interface ScrollCallback {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Set through setTitleCallback.
     */
    public interface ProgressListener {
        void onReceivedTitle(String title);

        void onProgressChanged(int progress);
    }

    /**
     * Called from the WebViewClient hooks after the base class versions, with the WebView and the
     * page URL.
     */
    public interface ClientCallback {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    /**
     * 网页调用的原生方法
     */
    public interface BridgeCallback {
        /**
         * @param isShow 该页面是否可以分享
         */
        void share(String url, boolean isShow);

        /**
         * Every method runs on the main thread and gets the page's string arguments as sent,
         * without parsing.
         */
        void startNewWeb(String url);

        void route(String routeJson);

        void appointBaojie(String info);

        void appointZengzhi(String info);

        void appointXihu(String info);

        void mallSubmit(String info);

        void JumpEasemobChatPage(String info);

        void changeAPPTitle(String json);

        void regShareonAPP(String info);

        void callShareInfo(String json);

        void syncLogin(String authJson);
    }
}
