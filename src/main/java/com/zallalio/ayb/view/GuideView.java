/*
 * Made only of default methods that forward in pairs: setNextText and showMessage, showAdapter and
 * setPagerAdapter, closeGuide and dispatchRouteIntents. An implementation must override one member
 * of each pair it uses, or the two keep calling each other.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.presenter.adapter.GuidePagerAdapter;

/**
 * View of GuideActivity and GuideNewActivity, driven by GuidePresenter.
 */
public interface GuideView {

    default void setNextText(String text) {
        showMessage(text);
    }

    default void showAdapter(GuidePagerAdapter adapter) {
        setPagerAdapter(adapter);
    }

    default void closeGuide() {
        dispatchRouteIntents();
    }

    default void showMessage(String msg) {
        setNextText(msg);
    }

    default void setPagerAdapter(GuidePagerAdapter guidePagerAdapter) {
        showAdapter(guidePagerAdapter);
    }

    default void dispatchRouteIntents() {
        closeGuide();
    }
}
