/*
 * Dialog for redeeming a coupon code, built on AlertPopup. The constructor hides the message view,
 * inserts an EditText into that view's parent, and wires a cancel button and a redeem button. Both
 * buttons dismiss before they notify the listener, and redeem passes the trimmed input. show
 * clears the input each time, so a reopened dialog starts without the previous code.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 兑换优惠券：输入兑换码，确认或取消都会关闭对话框
 */
public class CouponDialog extends AlertPopup {

    private final EditText codeInput;
    private CouponDialogListener listener;

    /**
     * @param parent 所在页面的任一控件
     */
    public CouponDialog(View parent) {
        // Only the view's context is used; the view itself is not kept.
        this(parent.getContext());
    }

    private CouponDialog(Context context) {
        super(context);
        setTitle("兑换优惠券");
        // The message view is hidden rather than removed, so its parent is still there to receive
        // the input added below.
        getMessageView().setVisibility(View.GONE);

        codeInput = new EditText(context);
        codeInput.setHint("请输入兑换码");
        codeInput.setSingleLine();
        // The capital-characters flag only asks the soft keyboard to capitalise; the text that is
        // read back is not converted.
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right under the title, where the message would be.
        ((LinearLayout) getMessageView().getParent()).addView(codeInput, 2, params);

        setNegativeButton("取消", new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        setPositiveButton("兑换", new AlertPopupListener() {
            @Override
            public void onClick(AlertPopup popup) {
                // Trimming means "  ab12 " is reported as "ab12", and input of only spaces reaches
                // onConfirm as an empty code.
                String code = codeInput.getText().toString().trim();
                dismiss();
                if (listener != null) {
                    listener.onConfirm(code);
                }
            }
        });
    }

    public void setListener(CouponDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Opens with an empty input.
     */
    @Override
    public void show() {
        // The text is cleared before super.show, so the popup appears already empty.
        codeInput.setText("");
        super.show();
        setupLayout();
    }

    public interface CouponDialogListener {
        void onConfirm(String code);

        void onCancel();
    }
}
