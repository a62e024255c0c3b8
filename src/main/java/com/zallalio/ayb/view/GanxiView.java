/*
 * The Ganxi form: the presenter enables submit, supplies the type adapter, fills or resets the
 * house, and sets the time and title text.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of GanxiActivity, driven by GanxiPresenter.
 */
public interface GanxiView {

    void setSubmitEnabled(boolean enabled);

    void setTypeAdapter(BaseAdapter adapter);

    void setHouseInfo(String houseName, String houseAddress);

    void resetHouse();

    void setTimeText(String time);

    void setTitleText(String title);
}
