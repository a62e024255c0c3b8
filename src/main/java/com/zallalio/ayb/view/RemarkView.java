/*
 * Gives its presenter calls to set the remark text, read a String back, and attach two separate
 * adapters, one for key points and one for reminders.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of ServiceRemarkActivity, driven by ServiceRemarkPresenter.
 */
public interface RemarkView {

    void setRemarkText(String remark);

    String dispatchRouteIntents();

    void setKeyPointAdapter(BaseAdapter adapter);

    void setRemindAdapter(BaseAdapter adapter);
}
