/*
 * Confirmation dialog with a give-up button on the left and a continue button on the right, built
 * on AlertPopup's negative and positive buttons. Either of two listener types may be set. Each
 * click reads them at that moment, prefers OnBackConfirmListener, falls back to
 * BackConfirmListener and only dismisses when neither is set. Showing is skipped once the given
 * display reports it is not alive.
 */
package com.zallalio.ayb.widget;

import android.content.Context;

import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * 离开支付页的确认
 * <p/>
 * The left button confirms leaving (OnBackConfirmListener.onGiveUp, BackConfirmListener.onConfirm),
 * the right one stays on the page (onContinue, onCancel).
 */
public class BackConfirmDialog extends AlertPopup {

    private final PresenterDisplay display;
    private OnBackConfirmListener backConfirmListener;
    private BackConfirmListener confirmListener;

    public static BackConfirmDialog create(Context context, PresenterDisplay display) {
        return new BackConfirmDialog(context, display);
    }

    private BackConfirmDialog(Context context, PresenterDisplay display) {
        super(context);
        this.display = display;
        // The back key and outside touches cannot close it, so only the two buttons end it.
        setCancelable(false);
        setLeftButton("放弃");
        setRightButton("继续");
    }

    public void setListener(OnBackConfirmListener listener) {
        this.backConfirmListener = listener;
    }

    public void setListener(BackConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setLeftButton(String text) {
        setNegativeButton(text, new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                // The listener methods are called without dismissing, so the listener has to close
                // the dialog when it should.
                if (backConfirmListener != null) {
                    backConfirmListener.onGiveUp();
                } else if (confirmListener != null) {
                    confirmListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setRightButton(String text) {
        setPositiveButton(text, new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                if (backConfirmListener != null) {
                    backConfirmListener.onContinue();
                } else if (confirmListener != null) {
                    confirmListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * setCancelText relabels the left button and setConfirmText the right one, rebinding the same
     * click logic.
     */
    public void setCancelText(String text) {
        setLeftButton(text);
    }

    public void setConfirmText(String text) {
        setRightButton(text);
    }

    @Override
    public void show() {
        // A null display always shows; the width is set only after the window is shown.
        if (display != null && !display.isAlive()) {
            return;
        }
        super.show();
        setupLayout();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface OnBackConfirmListener {
        void onGiveUp();

        void onContinue();
    }

    public interface BackConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
