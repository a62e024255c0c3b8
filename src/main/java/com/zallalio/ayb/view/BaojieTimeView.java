/*
 * Time picker contract with three adapters, for hours, dates and times, plus the hour tip, the
 * chosen count subtitle and submit state; getContext lets the presenter reach the screen's
 * context.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * View of BaojieTimeActivity, driven by BaojieTimePresenter.
 */
public interface BaojieTimeView {

    void showHourTips(String text);

    void setDateLayoutVisible(boolean visible);

    void setHourAdapter(BaseAdapter adapter);

    void setDateAdapter(BaseAdapter adapter);

    void setTimeAdapter(BaseAdapter adapter);

    Context getContext();

    void setChooseCountSubtitle(String chooseCountText);

    void setSubmitClickable(boolean clickable);

    void setChooseCountVisibility(int visibility);
}
