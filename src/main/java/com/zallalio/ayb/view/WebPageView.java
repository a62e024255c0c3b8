/*
 * Contract the web page screen fulfils for its presenter: the presenter sets up the web container,
 * installs its scroll, title, client and bridge callbacks, loads URLs, toggles progress and title,
 * and shows or dismisses the share popup.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.widget.ShareDialog;
import com.zallalio.ayb.widget.WebContainer;

import java.util.LinkedHashMap;

/**
 * View of WebActivity, driven by WebPresenter.
 */
public interface WebPageView {

    void initWebContainer();

    void setProgressVisible(boolean isVisible);

    void setScrollCallback(WebContainer.ScrollCallback callback);

    void setTitleCallback(WebContainer.ProgressListener callback);

    void setClientCallback(WebContainer.ClientCallback callback);

    void setBridgeCallback(WebContainer.BridgeCallback bridgeCallback);

    void loadUrl(String url);

    void onShopCartClick();

    void resetAppInfo();

    void showSharePopup(LinkedHashMap<Integer, Integer> channels, ShareDialog.PlatformClickListener callback);

    void dismissSharePopup();

    void setTitleText(String title);
}
