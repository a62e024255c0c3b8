/*
 * Ends the remark screen by passing the tapped list position to finishWithResult. The row id is
 * not used.
 */
package com.zallalio.ayb.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一项备注，带着位置返回
 */
public class OptionItemClickListener implements AdapterView.OnItemClickListener {

    private final ReserveRemarkActivity activity;

    public OptionItemClickListener(ReserveRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.finishWithResult(position);
    }
}
