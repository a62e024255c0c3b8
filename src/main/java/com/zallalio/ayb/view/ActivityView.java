/*
 * Title bar and error state controls that a presenter calls on a base screen: each part of the bar
 * has a show and hide pair, text is set from a resource id or a string, and separate layouts cover
 * no data from the server, no network and time-outs. handleError receives a NetworkManager.Error
 * from the network layer.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.lib.network.NetworkManager;

/**
 * Title bar and error states of a screen built on activity_base.
 */
public interface ActivityView {

    void showTitle();

    void hideTitle();

    void setTitleAlpha(float alpha);

    void showLeftButton();

    void hideLeftButton();

    void showCloseButton();

    void showSearchButton();

    void hideSearchButton();

    void showRightText();

    void hideRightText();

    void showRightIcon();

    void hideRightIcon();

    void setTitle(int resId);

    void setTitleText(String title);

    void setTitleAndRight(int resId, int rightResId);

    void setLeftIcon(int resId);

    void setRightTextRes(int resId);

    void setRightText(String title);

    void setRightIconRes(int resId);

    void setSearchText2(String title);

    void setSearchTextRes(int resId);

    void showErrorLayout();

    void showDefaultError();

    void hideErrorLayouts();

    void showServeNotHaveLayout();

    void showNotNetworkLayout();

    void showOutTimeLayout();

    void handleError(NetworkManager.Error error);
}
