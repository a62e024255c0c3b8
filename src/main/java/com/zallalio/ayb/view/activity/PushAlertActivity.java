/*
 * Shows a dialog for a pushed message, on a page with no layout id and background color 0.
 * initData hands the intent to a PushAlertPresenter; showAlert builds or reuses one non-cancelable
 * dialog, and dispatchRouteIntents dismisses it.
 */
package com.zallalio.ayb.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.zallalio.ayb.presenter.PushAlertPresenter;
import com.zallalio.ayb.view.PushAlertView;

/**
 * 消息推送后跳转页
 */
public class PushAlertActivity extends BaseActivity implements PushAlertView {
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setPageBackgroundColor(0);
        new PushAlertPresenter(getNavigator(), this).init(getIntent());
    }

    @Override
    public void showAlert(String title, String msg, String btnOk, String btnCancel
            , DialogInterface.OnClickListener onClickListener) {
        // The dialog is built once and reused, so a later showAlert replaces its title, text and
        // buttons; it ignores back and outside taps.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
            alertDialog.setCanceledOnTouchOutside(false);
        }
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        // Both buttons share one listener, which receives the pressed button's id to tell them
        // apart.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnOk, onClickListener);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnCancel, onClickListener);
        alertDialog.show();
    }

    @Override
    public void dispatchRouteIntents() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Back is ignored, so the dialog buttons are the only way to leave the page.
     */
    @Override
    public void onBackPressed() {
    }
}
