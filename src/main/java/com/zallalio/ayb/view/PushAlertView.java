/*
 * Gives its presenter a call to show a two-button alert whose clicks go to the given dialog
 * listener.
 */
package com.zallalio.ayb.view;

import android.content.DialogInterface;

/**
 * View of PushAlertActivity, driven by PushAlertPresenter.
 */
public interface PushAlertView {

    void showAlert(String title, String msg, String btnOk, String btnCancel, DialogInterface.OnClickListener onClickListener);

    void dispatchRouteIntents();
}
