/*
 * Single-button notice dialog built on AlertPopup. The constructor stores the listener and
 * installs the default confirm label. Every later label change rebuilds the positive button's
 * click handler. That handler reads the listener field at click time, so a later setListener also
 * applies to a button that was set up earlier.
 */
package com.zallalio.ayb.widget;

import android.content.Context;

/**
 * 单按钮的提示对话框：标题、内容和一个确认按钮
 */
public class ConfirmDialog2 extends AlertPopup {

    private static final String DEFAULT_CONFIRM = "我知道了";

    private ConfirmDialogListener listener;

    /**
     * The listener may be null here too; the click rule in setConfirmText then makes the button
     * only dismiss.
     */
    public ConfirmDialog2(Context context, ConfirmDialogListener listener) {
        super(context);
        this.listener = listener;
        setConfirmText(DEFAULT_CONFIRM);
    }

    /**
     * Null removes the listener; the button then only closes the dialog.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setTitleAndContent(String title, String content) {
        setTitle(title);
        setMessage(content);
    }

    public void setTitleAndRightButton(String title, String rightButtonText) {
        setTitle(title);
        setConfirmText(rightButtonText);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setConfirmText(String text) {
        // With a listener the click only calls onOkClick and this handler never calls dismiss
        // itself, so closing is left to the listener; with no listener the dialog dismisses.
        setPositiveButton(text, new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                if (listener != null) {
                    listener.onOkClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        // The order here matches CouponDialog.show: the superclass shows the popup first, and
        // setupLayout runs after it.
        super.show();
        setupLayout();
    }

    public interface ConfirmDialogListener {
        void onOkClick();
    }
}
