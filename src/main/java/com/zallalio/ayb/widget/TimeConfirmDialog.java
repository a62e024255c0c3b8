/*
 * An AlertPopup with cancel and continue buttons. Each button closes the dialog first and then
 * calls the matching DialogButtonListener method, if one is set when it is tapped. The message is
 * built from the amount passed to setMessage.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * 余额不足的提示：下单前提示充值可享的优惠，用户可以继续下单或取消
 */
public class TimeConfirmDialog extends AlertPopup {

    private DialogButtonListener buttonListener;

    /**
     * @param manager 所在页面的FragmentManager；对话框跟随页面的窗口
     */
    public static TimeConfirmDialog create(Context context, FragmentManager manager) {
        // Each call returns a new dialog, whose message still has to be set.
        return new TimeConfirmDialog(context);
    }

    private TimeConfirmDialog(Context context) {
        super(context);
        setTitle("余额不足");
        setNegativeButton("取消", new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onCancel();
                }
            }
        });
        setPositiveButton("继续下单", new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onConfirm();
                }
            }
        });
    }

    /**
     * @param discountYuan 充值后可优惠的金额，元
     */
    @Override
    public TimeConfirmDialog setMessage(String discountYuan) {
        // For example, "15" is placed into the text as the amount and null leaves the amount
        // blank; the dialog is returned for chaining.
        super.setMessage(String.format("余额不足，充值后下单可优惠%s元", discountYuan == null ? "" : discountYuan));
        return this;
    }

    /**
     * Null removes the listener; the buttons then only close the dialog.
     */
    public void setButtonListener(DialogButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void show() {
        // setupLayout runs after the popup is shown, on every show.
        super.show();
        setupLayout();
    }

    public interface DialogButtonListener {
        void onConfirm();

        void onCancel();
    }
}
