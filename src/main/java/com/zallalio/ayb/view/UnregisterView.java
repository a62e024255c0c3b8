package com.zallalio.ayb.view;

/**
 * View of UnregisterActivity, driven by UnregisterPresenter.
 */
public interface UnregisterView {

    void dispatchRouteIntents();
}
