/*
 * Delivery remark editor. initData creates an EBRemarkPresenter and gives it the launch intent.
 * setRemark writes text into the input, and pressing OK calls presenter.submit. The text currently
 * typed can be read through dispatchRouteIntents.
 */
package com.zallalio.ayb.view.activity.eb;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.EBRemarkPresenter;
import com.zallalio.ayb.view.EBRemarkView;
import com.zallalio.ayb.view.activity.BaseActivity;

/**
 * 地址：EBRemarkActivity
 * 描述：送货备注
 */
public class EBRemarkActivity extends BaseActivity implements EBRemarkView {

    private EBRemarkPresenter presenter;

    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btnOk)
    TextView btnOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eb_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_send_goods_remark);

        // Must come before init, because the presenter takes this view in its constructor and init
        // runs on that instance.
        presenter = new EBRemarkPresenter(getRouter(), this);
        presenter.init(getIntent());
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        presenter.submit();
    }

    @Override
    public String dispatchRouteIntents() {
        // Returns the current text of etRemark. When nothing is typed, this is an empty string,
        // and nothing is dispatched.
        return etRemark.getText().toString();
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
    }
}
