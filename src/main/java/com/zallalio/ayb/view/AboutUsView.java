/*
 * The about page's contract: a share dialog from a platform map and click listener, the version
 * label, and route dispatch.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;

/**
 * View of AboutUsActivity, driven by AboutUsPresenter.
 */
public interface AboutUsView {

    /**
     * LinkedHashMap keeps the platforms in the order they were put in.
     */
    void showShareDialog(LinkedHashMap<Integer, Integer> sharePlatform, ShareDialog.PlatformClickListener platformClickListener);

    void dispatchRouteIntents();

    void setVersion(String version);
}
