/*
 * Gives its presenter calls to show and fill the date and time lists, set and show or hide hero
 * info, and toggle the submit button. The presenter can also read a boolean back from the screen.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of ServiceTimeActivity, driven by ServiceTimePresenter.
 */
public interface ServiceTimeView {

    void setDateLayoutVisible(boolean visible);

    void setDateAdapter(BaseAdapter adapter);

    void setTimeAdapter(BaseAdapter adapter);

    void showHeroInfo(String title, String desc);

    void setHeroVisibility(int visibility);

    void setSubmitClickable(boolean isClickable);

    boolean dispatchRouteIntents();
}
