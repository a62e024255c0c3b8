/*
 * Contract for the Zengzhi time screen: it takes date and time adapters, a submit toggle and a
 * data visibility.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of ZengzhiTimeActivity, driven by ZengzhiTimePresenter.
 */
public interface ZengzhiTimeView {

    void setDateAdapter(BaseAdapter adapter);

    void setTimeAdapter(BaseAdapter adapter);

    void setSubmitEnabled(boolean flag);

    void setDataVisibility(int visibility);
}
