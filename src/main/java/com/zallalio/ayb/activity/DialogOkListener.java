/*
 * OK-button handler for the push-content dialog in TransactionRecordActivity; tapping it just
 * dismisses the dialog.
 */
package com.zallalio.ayb.activity;

import android.content.DialogInterface;

/**
 * 推送内容对话框的“确定”
 */
public class DialogOkListener implements DialogInterface.OnClickListener {

    private final TransactionRecordActivity activity;

    public DialogOkListener(TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
