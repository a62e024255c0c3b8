/*
 * Screen for changing the account's phone number. The user types a new number, asks for a
 * verification code, types the code and submits. Text watchers on the two fields control the two
 * LoadButtons. The get-code button is enabled only while ClipboardUtils.isPhoneNumber accepts the
 * number, and submit is enabled only when the number passes that check and the code has exactly
 * six characters. Clicks go through onViewClicked to SetNewPhonePresenter, which reports back
 * through the SetNewPhoneView methods setQRCodeButtonText and setQRCodeButtonEnabled.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.SetNewPhonePresenter;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.SetNewPhoneView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.LoadButton;

/**
 * 修改手机号
 */

public class SetNewPhoneActivity extends BaseActivity implements SetNewPhoneView {

    @Bind(R.id.editPhoneNo)
    EditText editPhoneNo;
    @Bind(R.id.btnGetQRCode)
    LoadButton btnGetQRCode;
    @Bind(R.id.editQRCode)
    EditText editQRCode;
    @Bind(R.id.txtNotReceive)
    TextView txtNotReceive;
    @Bind(R.id.txtPhoneLostTip)
    TextView txtPhoneLostTip;
    @Bind(R.id.btnSubmit)
    LoadButton btnSubmit;
    @Bind(R.id.llTipHead)
    LinearLayout llTipHead;
    @Bind(R.id.txtTipContent)
    TextView txtTipContent;
    @Bind(R.id.txtCall)
    TextView txtCall;

    /**
     * Created in initData; onViewClicked calls it without a null check, so clicks assume initData
     * has already run.
     */
    SetNewPhonePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setnewphone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitleText(ResourceUtils.getString(R.string.title_activity_setnewphone));
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        this.btnSubmit.setText(ResourceUtils.getString(R.string.imm_modify));//修改按钮文字
        editPhoneNo.setHint(R.string.please_input_new_phone);//新手机号输入框Hint
        this.txtPhoneLostTip.setVisibility(View.GONE);//手机丢失提示
        // Both buttons start disabled whatever the fields hold; only the watchers below or
        // setQRCodeButtonEnabled can enable them.
        btnGetQRCode.showDisabled();//获取验证码Button
        btnSubmit.showDisabled();//修改Button
        // The watchers are attached before the presenter exists, so the enable rules apply to any
        // text change from here on.
        addTextWatchers();

        presenter = new SetNewPhonePresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightIconClick(View v) {
        super.onTitleRightIconClick(v);
        getNavigator().startOnlineService();
    }

    @OnClick({R.id.txtCall, R.id.txtNotReceive, R.id.btnGetQRCode, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // Both fields are read on every click, although only the get-code and submit branches use
        // them.
        String phoneNo = editPhoneNo.getText().toString();
        String qrCode = editQRCode.getText().toString();
        switch (view.getId()) {
            case R.id.btnGetQRCode:
                // The number is sent without being checked again here, because the button can only
                // be enabled after isPhoneNumber has accepted the current text.
                btnGetQRCode.showLoading();
                presenter.getQRCode(phoneNo);
                break;
            case R.id.btnSubmit:
                // The progress dialog is shown before modifyPhone is called, so it is already
                // visible while the request runs.
                getNavigator().showProgressDialog();
                presenter.modifyPhone(phoneNo, qrCode);
                break;
            case R.id.txtCall:
                getNavigator().callService();
                break;
            case R.id.txtNotReceive:
                onServiceClick();
                break;
        }
    }

    /**
     * Shows the contact-service tip, text and call link; nothing in this class hides them again.
     */
    private void onServiceClick() {
        llTipHead.setVisibility(View.VISIBLE);//联系客服提示
        txtTipContent.setVisibility(View.VISIBLE);
        txtCall.setVisibility(View.VISIBLE);
    }

    @Override
    public void setQRCodeButtonText(String text) {
        btnGetQRCode.setText(text);
    }

    /**
     * The presenter's request is combined with the number's current validity. For example,
     * enabled=true while the field holds "123" still leaves the button disabled.
     */
    @Override
    public void setQRCodeButtonEnabled(boolean enabled) {
        String phoneStr = editPhoneNo.getText().toString();
        if (enabled && ClipboardUtils.isPhoneNumber(phoneStr)) btnGetQRCode.restoreNormal();
        else btnGetQRCode.showDisabled();
    }

    private void addTextWatchers() {
        editPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked on every edit. Clearing or breaking the number disables both buttons at
                // once.
                if (ClipboardUtils.isPhoneNumber(s.toString())) btnGetQRCode.restoreNormal();
                else btnGetQRCode.showDisabled();
                // The submit rule is checked again here because a change to the number can break
                // or complete it. For example, a valid number with the code "12345" keeps submit
                // disabled, and typing a sixth digit enables it.
                if (ClipboardUtils.isPhoneNumber(s.toString()) && editQRCode.getText().length() == 6)
                    btnSubmit.restoreNormal();
                else btnSubmit.showDisabled();
            }
        });

        editQRCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone field is read again so that a change to the code alone still applies
                // both conditions. The code length must be exactly six, so a seventh character
                // disables submit again.
                String phoneStr = editPhoneNo.getText().toString();
                if (s.length() == 6 && ClipboardUtils.isPhoneNumber(phoneStr))
                    btnSubmit.restoreNormal();
                else btnSubmit.showDisabled();
            }
        });
    }
}
