/*
 * Screen for paying an additional fee. initData creates an AdditionPresenter from the launch
 * Intent and puts an amount filter on the amount field. The presenter can fill the tip line
 * through showTip. On submit a non-empty amount and the description go to the presenter; an empty
 * amount shows a toast instead.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.presenter.AdditionPresenter;
import com.zallalio.ayb.view.AdditionView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.SubmitButton;

public class AdditionAcitvity extends BaseActivity implements AdditionView {
    @Bind(R.id.editAmount)
    EditText editAmount;
    @Bind(R.id.editDescription)
    EditText editDescription;
    @Bind(R.id.txtTip)
    TextView txtTip;
    @Bind(R.id.btnSubmit)
    SubmitButton btnSubmit;

    private AdditionPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addition;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("支付增项费用");

        presenter = new AdditionPresenter(getPresenterHost(), this);
        presenter.init(getIntent());


        // The filter is added after presenter.init, so any text the presenter puts in editAmount
        // during init is not checked by it.
        InputFilter[] filters = {new AmountInputFilter()};
        editAmount.setFilters(filters);
    }

    public void showTip(String tip) {
        txtTip.setText(tip);
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        // Only the amount is required; the description is passed on even when empty.
        if (!StringUtils.isEmpty(editAmount.getText().toString())) {
            presenter.submitClick(editAmount.getText().toString(), editDescription.getText().toString());
        } else {
            // An empty amount never reaches the presenter; the user gets a prompt asking for the
            // amount.
            ToastUtils.INSTANCE.show("请输入您要支付的金额");
        }
    }

    /**
     * Rejects an edit when the resulting text is not a valid amount.
     */
    public class AmountInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit, with the typed text replacing the
            // selected range: with "12.3" and "4" typed at the end, rs is "12.34".
            String rs = (dest.subSequence(0, dstart).toString()) + source.toString() + dest.subSequence(dend, dest.length());
            // Returning null keeps the edit; returning "" throws away the typed text. A deletion
            // has an empty source, so it still goes through even when rs fails the check.
            return StringUtils.isValidAmount(rs) ? null : "";
        }
    }
}
