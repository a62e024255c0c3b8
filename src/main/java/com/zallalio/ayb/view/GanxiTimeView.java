package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of GanxiTimeActivity, driven by GanxiTimePresenter.
 */
public interface GanxiTimeView {

    void setTimeAdapter(BaseAdapter adapter);
}
