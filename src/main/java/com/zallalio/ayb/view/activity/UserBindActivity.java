/*
 * Phone binding page in which a UserBindPresenter does the work and this activity acts as its
 * view. Every edit in either text field calls presenter.checkButton. The presenter fills in the
 * avatar, nickname, protocol text and field values, switches the two LoadButtons between normal,
 * loading and disabled states, and reads the typed values back through dispatchRouteIntents,
 * onServiceClick and onShopCartClick. Back from the title bar and from the system key both go to
 * the presenter.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.UserBindPresenter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.view.UserBindView;
import com.zallalio.ayb.widget.LoadButton;

public class UserBindActivity extends BaseActivity implements TextWatcher, UserBindView{

    @Bind(R.id.activity_user_bind) RelativeLayout activityUserBind;
    @Bind(R.id.iv_user_head) ImageView ivUserHead;
    @Bind(R.id.tv_user_nickname) TextView tvUserNickname;
    @Bind(R.id.et_phone_number) EditText etPhoneNumber;
    @Bind(R.id.et_pass_word) EditText etPassWord;
    @Bind(R.id.authCode) LoadButton authcode;
    @Bind(R.id.tv_not_receive) TextView tvNotReceive;
    @Bind(R.id.btn_bind) LoadButton btnBind;
    @Bind(R.id.btn_call_service) TextView btnCallService;
    @Bind(R.id.ll_reminder) LinearLayout llReminder;
    @Bind(R.id.txtProtocol) TextView txtProtocol;
    @Bind(R.id.ll_protocol) LinearLayout llProtocol;

    private UserBindPresenter presenter;

    @Override public int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override public void initData(Bundle savedInstanceState) {
        setTitleText("绑定手机号");
        // The watchers call presenter.checkButton, so no text may change before presenter is
        // assigned two lines below. Text set later during the presenter's init already finds it
        // assigned.
        etPhoneNumber.addTextChangedListener(this);
        etPassWord.addTextChangedListener(this);

        presenter = new UserBindPresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    //point: 重写左上角返回键
    @Override
    public void onTitleLeftClick(View backView) {
        presenter.onBackPressed();
    }

    @Override
    public void showUserInfo(String imgUrl, String nickName) {
        ImageLoader2.loadImage(imgUrl,ivUserHead);
        tvUserNickname.setText(nickName);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        etPhoneNumber.setText(phoneNumber);
        etPhoneNumber.setSelection(etPhoneNumber.getText().length());
    }

    @Override
    public void setPassword(String pwd) {
        etPassWord.setText(pwd);
        // Focuses the password field and puts the cursor after the filled value, so typing
        // continues from the end.
        etPassWord.requestFocus();
        etPassWord.setSelection(etPassWord.getText().length());
    }

    @Override
    public void setProtocolText(SpannableString spannableString) {
        txtProtocol.setText(spannableString);
        // LinkMovementMethod makes clickable spans in the protocol text respond to taps; without
        // it they would be drawn but do nothing.
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setAuthCodeText(String name) {
        // Writes a label while keeping the button disabled; setAuthCodeEnabled later replaces the
        // label with its fixed default text.
        authcode.showDisabled();
        authcode.setText(name);
    }

    @Override
    public String dispatchRouteIntents() {
        return etPhoneNumber.getText().toString();
    }

    @Override
    public String onServiceClick() {
        return etPassWord.getText().toString();
    }

    @Override
    public String onShopCartClick() {
        return etPassWord.getText().toString();
    }

    @Override
    public void setAuthCodeEnabled(boolean enabled) {
        // The label is reset to the default before the state is chosen, overwriting whatever
        // setAuthCodeText last wrote.
        authcode.setText("获取验证码");
        if (enabled) {
            authcode.restoreNormal();
        } else {
            authcode.showDisabled();
        }
    }

    @Override
    public void setBindLoading(boolean showResult) {
        if (showResult)
            btnBind.restoreNormal();
        else
            btnBind.showNormal();
    }

    @Override
    public void resetAppInfo() {
        btnBind.showDisabled();
    }

    @Override
    public void resetAuthCodeButton() {
        authcode.showDisabled();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    //
    //---------callback---------
    //
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change in either field asks the presenter to recheck the button states; the before
        // and after callbacks stay unused.
        presenter.checkButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    @OnClick(R.id.tv_not_receive)
    public void showReminderTips() {
        llReminder.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.authCode)
    public void authCodeClick() {
        // The button enters its loading state before the presenter handles the request.
        // setAuthCodeText, setAuthCodeEnabled and resetAuthCodeButton are the callbacks that
        // change it again.
        authcode.showLoading();
        presenter.authCodeClick();
    }

    @OnClick(R.id.btn_bind)
    public void bindClick() {
        presenter.onBindClick();
    }

    @OnClick(R.id.btn_call_service)
    public void callServiceClick() {
        // Dials a fixed service number directly through the display helper, without involving the
        // presenter.
        getAybDisplay().callPhone("400-000-0000");
    }

}
