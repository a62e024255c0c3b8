/*
 * Screen for editing an order remark, with the presenter holding all of the logic. initData builds
 * a BaojieRemarkPresenter from the launch Intent. The activity fills the text box through
 * showRemark, hands its contents out through getRemark, and passes the submit click to the
 * presenter.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.BaojieRemarkPresenter;
import com.zallalio.ayb.view.BaojieRemarkView;
import com.zallalio.ayb.view.activity.BaseActivity;

/**
 * 包洁备注页面
 */
public class BaojieRemarkActivity extends BaseActivity implements BaojieRemarkView {
    private BaojieRemarkPresenter presenter;

    @Bind(R.id.etRemark)
    EditText etRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baojie_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_baojie_remark);
        // The presenter is built and given the Intent only after the base class has bound
        // etRemark, so it can call showRemark right away.
        presenter = new BaojieRemarkPresenter(getPresenterHost(), this);
        presenter.init(getIntent());
    }

    @Override
    public void showRemark(String orderRemark) {
        etRemark.setText(orderRemark);
        // Puts the cursor after the last character so typing adds to the remark; for "clean" the
        // cursor lands at 5.
        etRemark.setSelection(etRemark.getText().length());
    }

    @Override
    public String getRemark() {
        // Returns the text exactly as typed, untrimmed and possibly empty.
        return etRemark.getText().toString();
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }
}
