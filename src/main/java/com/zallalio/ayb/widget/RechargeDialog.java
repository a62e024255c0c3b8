/*
 * Builds a low-balance prompt on AlertPopup with a title, a discount message and two buttons. Each
 * button closes the prompt first and then calls the matching listener method, and a cancel reaches
 * onCancel. The listener is read when a button is pressed, so it can be set after the prompt is
 * built.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 充值提示：余额不足时提示充值可享的优惠
 * <p/>
 * "去充值" reports onRecharge, "继续下单" onContinue; closing it any other way (back key, outside
 * tap) reports onCancel. Every way closes the dialog.
 */
public class RechargeDialog extends AlertPopup {

    /**
     * Null by default; each callback checks it before calling.
     */
    private RechargeDialogListener listener;

    /**
     * @param manager 所在页面的FragmentManager；对话框跟随页面的窗口
     */
    public static RechargeDialog create(Context context, FragmentManager manager) {
        return new RechargeDialog(context);
    }

    /**
     * @param rootView 所在页面的根控件；对话框跟随页面的窗口
     */
    public static RechargeDialog newInstance(Context context, View rootView) {
        return new RechargeDialog(context);
    }

    private RechargeDialog(Context context) {
        super(context);
        setTitle("余额不足");
        setNegativeButton("继续下单", new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                // Closes before reporting, so the listener runs with the prompt already dismissed.
                dismiss();
                if (listener != null) {
                    listener.onContinue();
                }
            }
        });
        setPositiveButton("去充值", new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                dismiss();
                if (listener != null) {
                    listener.onRecharge();
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * @param discountYuan 充值后可优惠的金额，元
     */
    public void setAmount(String discountYuan) {
        // Null becomes "", so the message reads with no number; "20" gives 充值后下单可优惠20元.
        setMessage(String.format("充值后下单可优惠%s元", discountYuan == null ? "" : discountYuan));
    }

    public void setDiscount(String discountYuan) {
        setAmount(discountYuan);
    }

    /**
     * Null removes the listener; the buttons then only close the dialog.
     */
    public void setListener(RechargeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // setupLayout runs after super.show(), once the popup is showing.
        setupLayout();
    }

    public interface RechargeDialogListener {
        void onRecharge();

        /**
         * onContinue and onCancel default to doing nothing, so an implementation only has to
         * provide onRecharge.
         */
        default void onContinue() {
        }

        default void onCancel() {
        }
    }
}
