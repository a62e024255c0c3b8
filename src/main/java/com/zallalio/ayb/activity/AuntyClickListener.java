/*
 * Opens EmployeeDetailActivity for the Aunty stored as the clicked view's tag, passing its
 * employee along with TYPE_OTHER.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.bean.Aunty;

/**
 * 点选定的阿姨看详情，在详情页可以换成别的阿姨
 */
public class AuntyClickListener implements View.OnClickListener {

    private final ReserveUnifyActivity activity;

    public AuntyClickListener(ReserveUnifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Aunty or null; any other tag type throws ClassCastException here, and
        // null does nothing.
        Aunty aunty = (Aunty) v.getTag();
        if (aunty == null) {
            return;
        }
        Intent intent = new Intent(activity, EmployeeDetailActivity.class);
        intent.putExtra("employee", aunty.getEmployee());
        intent.putExtra("type", EmployeeDetailActivity.TYPE_OTHER);
        activity.startActivity(intent);
    }
}
