/*
 * Edits a free-text remark for IntentOrderRemarkPresenter, which initData creates from the
 * launching intent and which fills in the field's text, hint and length limit through the view
 * callbacks. dispatchRouteIntents hands back the current text, and tapping OK asks the presenter
 * to submit.
 */
package com.zallalio.ayb.view.activity.intentOrder;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.IntentOrderRemarkPresenter;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.IntentOrderRemarkView;
import com.zallalio.ayb.view.activity.BaseActivity;

public class IntentOrderRemarkActivity extends BaseActivity implements IntentOrderRemarkView {

    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btnOk)
    TextView btnOk;
    private IntentOrderRemarkPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intentorder_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new IntentOrderRemarkPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public String dispatchRouteIntents() {
       return etRemark.getText().toString();
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
        // Puts the cursor after the last character, e.g. at position 3 for "abc".
        etRemark.setSelection(remark.length());
    }

    @Override
    public void setHint(String hint) {
        etRemark.setHint(hint);
    }

    @Override
    public void setMaxLength(String maxLength) {
        // Only a non-null numeric string sets a limit. For example, "200" gives a 200-character
        // filter that replaces any filters already on the field; any other value leaves the field
        // unchanged.
        if (maxLength != null && StringUtils.isNumber(maxLength)) {
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(maxLength))};
            etRemark.setFilters(filters);
        }
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        presenter.submit();
    }
}
