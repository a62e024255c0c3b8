/*
 * Extends AlertPopup with a default "确定" positive button and an optional negative button. Both
 * buttons pick their target at click time. The positive one tries OnOkClickListener, then
 * ConfirmDialogListener.onContinuePay, and otherwise closes; the negative one tries onGiveUp, and
 * otherwise closes. When the dialog is made through create(), show() does nothing once the
 * PresenterDisplay reports the page is no longer alive.
 */
package com.zallalio.ayb.widget;

import android.content.Context;

import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * 确认对话框
 * <p/>
 * A title, a message and an OK button. With a ConfirmDialogListener it is the "leave payment?"
 * dialog: the positive button continues paying, the negative one gives up.
 */
public class ConfirmDialog extends AlertPopup {

    private static final String DEFAULT_POSITIVE = "确定";

    private final PresenterDisplay display;
    private OnOkClickListener okClickListener;
    private ConfirmDialogListener listener;

    /**
     * This path starts with no OK listener, so the positive button reaches ConfirmDialogListener
     * or closes.
     */
    public static ConfirmDialog create(Context context, PresenterDisplay display) {
        return new ConfirmDialog(context, display, null);
    }

    public ConfirmDialog(Context context, OnOkClickListener okClickListener) {
        // Without a PresenterDisplay, show() always proceeds.
        this(context, null, okClickListener);
    }

    private ConfirmDialog(Context context, PresenterDisplay display, OnOkClickListener okClickListener) {
        super(context);
        this.display = display;
        this.okClickListener = okClickListener;
        setPositiveText(DEFAULT_POSITIVE);
    }

    public void setContent(String title, String message) {
        setTitle(title);
        setMessage(message);
    }

    public void setOnOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setPositiveText(String text) {
        // Listeners are read at click time, so setters called later still take effect. An OK
        // listener takes priority over ConfirmDialogListener, and only when neither is set does
        // the button close the dialog here.
        setPositiveButton(text, new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                if (okClickListener != null) {
                    okClickListener.onOkClick();
                } else if (listener != null) {
                    listener.onContinuePay();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * The negative button shows only once its text is set.
     */
    public void setNegativeText(String text) {
        setNegativeButton(text, new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                // With no ConfirmDialogListener, the negative button just closes.
                if (listener != null) {
                    listener.onGiveUp();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Not shown once the page is gone.
     */
    @Override
    public void show() {
        // A null display means no check is made.
        if (display != null && !display.isAlive()) {
            return;
        }
        super.show();
        setupLayout();
    }

    public interface OnOkClickListener {
        void onOkClick();
    }

    public interface ConfirmDialogListener {
        void onContinuePay();

        void onGiveUp();
    }
}
