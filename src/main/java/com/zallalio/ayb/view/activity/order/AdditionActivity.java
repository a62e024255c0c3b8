/*
 * Collects an extra payment for an order. An AdditionPresenter set up from the launch intent fills
 * in the name and order id and can hide the tip. The amount box accepts only edits that
 * StringUtils.isValidAmount approves. submit checks the amount and description locally and passes
 * both strings to the presenter only when they pass.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.presenter.AdditionPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.AdditionView;
import com.zallalio.ayb.widget.SubmitButton;

public class AdditionActivity extends BaseActivity implements AdditionView {

    @Bind(R.id.editAmount)
    EditText editAmount;
    @Bind(R.id.editDescription)
    EditText editDescription;
    @Bind(R.id.txtTip)
    TextView txtTip;
    @Bind(R.id.btnSubmit)
    SubmitButton btnSubmit;
    @Bind(R.id.txtScodeName)
    TextView txtScodeName;
    @Bind(R.id.txtOrderID)
    TextView txtOrderID;
    private AdditionPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addition;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new AdditionPresenter(getNavigator(), this);
        presenter.init(getIntent());
        InputFilter amountInputFiter = new AmountInputFilter();
        // setFilters replaces any filters set in the layout, such as a maxLength there.
        editAmount.setFilters(new InputFilter[]{amountInputFiter});
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        String amount = editAmount.getText().toString();
        String description = editDescription.getText().toString().trim();

        // The checks run in order, and only the first failing one is shown. For example, an
        // 8-character trimmed description like "12345678" passes, while 7 characters trigger the
        // length message.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.INSTANCE.show( "请输入您要支付的金额");
        } else if (TextUtils.isEmpty(description)) {
            ToastUtils.INSTANCE.show("请输入付款说明");
        } else if (description.length() < 8) {
            ToastUtils.INSTANCE.show("付款说明需不少于8个字");
        } else {
            presenter.submitClick(amount,description);
        }
    }

    @Override
    public void showScodeName(String scodeName) {
        txtScodeName.setText(scodeName);
    }

    @Override
    public void showOrderId(String orderId) {
        txtOrderID.setText(orderId);
    }

    @Override
    public void hideTip() {
        txtTip.setVisibility(View.GONE);
    }

    public class AmountInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit, from the kept prefix, the inserted
            // slice and the kept suffix, so validation sees the full result. For example, dest
            // "12.3" with "4" inserted at 4 gives "12.34". Returning "" drops the insertion, and
            // null keeps it.
            String addText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            if (!StringUtils.isValidAmount(addText)) {
                return "";
            }
            return null;
        }

    }
}
