/*
 * Shows the membership charter and reports the user's choice back to the caller: reject returns
 * 9911 and agree returns 9910, which VipApplyActivity maps onto its agreement checkbox. When the
 * optional isHaveAgree extra is false, the agree/reject bar is hidden, leaving a read-only page.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zallalio.ayb.R;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class VipProtocolActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.reject)
    private Button rejectButton;
    @InjectView(R.id.agree)
    private Button agreeButton;
    @InjectView(R.id.agree_layout)
    private View agreeLayout;
    /**
     * Defaults to true, so the buttons show unless the caller passes false.
     */
    @InjectExtra(optional = true, value = "isHaveAgree")
    private boolean hasAgreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_protocol);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();

        initToolbar();
        setTitleText("会员章程");
        if (!hasAgreed) {
            agreeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        rejectButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reject:
                setResult(9911);
                break;
            case R.id.agree:
                setResult(9910);
                break;
        }
        // setResult runs before finish in both branches, so the chosen code reaches the caller.
        this.finish();
    }
}
