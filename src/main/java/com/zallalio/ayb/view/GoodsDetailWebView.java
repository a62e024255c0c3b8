/*
 * Adds title-bar control to WebPageView for the goods web page: show, hide and set the right icon,
 * set the title alpha, and register a title click callback.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.widget.TitleView;

/**
 * View of GoodsDetailWebActivity, driven by GoodsDetailWebPresenter.
 */
public interface GoodsDetailWebView extends WebPageView {

    void showRightImage();

    void setRightIcon(int shareIconRemote);

    void hideRightImage();

    void setTitleAlpha2(float percent);

    void setBridgeCallback(TitleView.OnTitleClickListener titleClickListener);
}
