/*
 * Remark entry screen. ZengzhiRemarkPresenter is created in initData, given the launching intent,
 * and can fill the field through setRemark. Tapping OK asks the presenter to submit, and it reads
 * the text back through getRemark.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ZengzhiRemarkPresenter;
import com.zallalio.ayb.view.ZengzhiRemarkView;
import com.zallalio.ayb.view.activity.BaseActivity;

public class ZhengzhiRemarkActivity extends BaseActivity implements ZengzhiRemarkView{

    private ZengzhiRemarkPresenter presenter;

    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btnOk)
    TextView btnOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_send_zengzhi_remark);
        presenter=new ZengzhiRemarkPresenter(getNavigator(),this);
        presenter.init(getIntent());
    }

    @Override
    public String getRemark() {
        // Returns the text exactly as typed, without trimming, and an empty field gives an empty
        // string.
        return etRemark.getText().toString();
    }

    @Override
    public void setRemark(String remark) {
        etRemark.setText(remark);
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        // Submitting depends on the presenter that initData created.
        presenter.submit();
    }
}
