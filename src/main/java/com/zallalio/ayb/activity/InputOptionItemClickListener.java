/*
 * Item click handler for the common-phrase list. It passes only the tapped position to
 * ReserveRemarkInputActivity.appendOption and leaves the phrase lookup and the append to that
 * method.
 */
package com.zallalio.ayb.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点常用语，追加到输入框
 */
public class InputOptionItemClickListener implements AdapterView.OnItemClickListener {

    private final ReserveRemarkInputActivity activity;

    public InputOptionItemClickListener(ReserveRemarkInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.appendOption(position);
    }
}
