/*
 * Runs the login screen as the LoginView for LoginPresenter. The presenter reads the phone number
 * and password through getters and drives the login and auth-code buttons through the setter and
 * state methods. Button clicks and every text edit go straight to the presenter, which decides the
 * next state. The protocol line under the buttons is built as spannable text with two tappable
 * titles, and each title opens its own web page.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.LoginPresenter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.LoginView;
import com.zallalio.ayb.widget.ClickableLinkSpan;
import com.zallalio.ayb.widget.LoadButton;

public class LoginActivity extends BaseActivity implements TextWatcher , LoginView {
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_pass_word)
    EditText etPassWord;
    @Bind(R.id.btn_login)
    LoadButton btnLogin;
    @Bind(R.id.btn_authcode)
    LoadButton btnAuthCode;
    @Bind(R.id.ll_tips)
    View vTips;
    @Bind(R.id.txtProtocol)
    TextView txtProtocol;

    @Bind(R.id.wxLogin)
    TextView wxLogin;

    /**
     * Created in initData. Every click handler and every text change calls it, so none of those
     * may run before initData.
     */
    private LoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_login);
        setupProtocolText();
        // Both fields use this activity as their watcher, so an edit in either one re-checks the
        // button state through the presenter.
        etPhoneNumber.addTextChangedListener(this);
        etPassWord.addTextChangedListener(this);
        // The presenter is assigned before init runs. If init fills a field through setPhoneNumber
        // or setPassword, the resulting text change reaches checkButton on an existing presenter.
        presenter = new LoginPresenter(getActivityView(),this);
        presenter.init(getIntent());
    }

    @NonNull
    @Override
    public String getPhoneNumber() {
        // Returns the text exactly as typed, without trimming, or an empty string when the field
        // is blank.
        return etPhoneNumber.getText().toString();
    }

    @NonNull
    @Override
    public String getPassword() {
        return etPassWord.getText().toString();
    }

    @Override
    public void setPhoneNumber(String number) {
        etPhoneNumber.setText(number);
        // Putting the selection at the text length moves the caret past the last character. For an
        // 11-digit number the caret lands at index 11.
        etPhoneNumber.setSelection(etPhoneNumber.getText().length());//光标在最后

    }

    @Override
    public void setPassword(String passWord) {
        etPassWord.setText(passWord);
        // Focus moves to the password field, so the caret placed next is the visible one.
        etPassWord.requestFocus();
        etPassWord.setSelection(etPassWord.getText().length());//光标在最后
    }

    @Override
    public void startAuthCodeCountdown(String content) {
        // The button looks disabled while the label shows whatever text the presenter passes on
        // this call.
        btnAuthCode.showDisabled();
        btnAuthCode.setText(content);
    }

    @Override
    public void setAuthCodeEnabled(boolean enabled) {
        // The default label is restored before either state is applied. An enabled value uses
        // restoreNormal, and anything else uses showNormal.
        btnAuthCode.setText("获取验证码");
        if(enabled)
            btnAuthCode.restoreNormal();
        else
            btnAuthCode.showNormal();
    }

    @Override
    public void setLoginLoading(boolean loading) {
        if(loading)
            btnLogin.showLoading();
        else
            btnLogin.showNormal();
    }

    @Override
    public void showAuthCodeDisabled() {
        btnAuthCode.showDisabled();
    }

    @Override
    public void showLoginDisabled() {
        btnLogin.showDisabled();
    }

    @OnClick(R.id.tv_not_receive)
    @Override
    public void showTips() {
        vTips.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ic_we_chat)
    public void wxLogin(){
        presenter.wxLogin();
    }



    @OnClick(R.id.btn_login)
    public void login(){
        // The loading state appears at once, before the presenter acts. The presenter can end it
        // through setLoginLoading or showLoginDisabled.
        btnLogin.showLoading();
        presenter.login();
    }


    @OnClick(R.id.btn_authcode)
    public void getAuthCode() {
        btnAuthCode.showLoading();
        presenter.getAuthCode();
    }

    @OnClick(R.id.btn_call_service)
    public void callService() {
        // Dials the fixed customer service number through the activity view.
        getActivityView().dial("400-555-0199");
    }

    @Override
    public void onTitleLeftClick(View view) {
        // The title-bar back button and the system back key both lead to presenter.logCancel.
        presenter.logCancel();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so pressing back does not finish the activity here; what happens
        // next is up to the presenter.
        presenter.logCancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change in either field triggers checkButton. The before-change and after-change
        // hooks do nothing.
        presenter.checkButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 注册，登录按钮下方的协议
     */
    private void setupProtocolText(){
        //用户服务协议  法律声明及隐私权政策
        String text = getString(R.string.tips_protocol_login);
        // Spans are attached to a copy of the string resource, and that copy is what the TextView
        // shows.
        SpannableString spannableString = new SpannableString(text);

        //用户服务协议
        String protocolUserSvcText= "《悦家用户服务协议》";
        ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(ResourceUtils.getColor(R.color.theme_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户服务协议
                getActivityView().openWebPage("https://detail.provider.example/userService.html",getString(R.string.tips_protocol_user_svc));
            }
        });
        // The resource text must contain this exact bracketed title, because indexOf returns -1
        // otherwise. The title is 10 characters long, so a match at index 5 gives a span from 5 to
        // 15.
        int start = text.indexOf(protocolUserSvcText);
        int end = text.indexOf(protocolUserSvcText) + protocolUserSvcText.length();
        // Exclusive-exclusive bounds keep text inserted at either edge outside the link.
        spannableString.setSpan(clickableLinkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //法律声明及隐私权政策
        String legalStatementText= "《法律声明及隐私权政策》";
        ClickableLinkSpan clickablePrivacySpan = new ClickableLinkSpan(ResourceUtils.getColor(R.color.theme_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //法律声明及隐私权政策
                getActivityView().openWebPage("https://detail.provider.example/legalPrivacy.html",getString(R.string.tips_protocol_privacy));
            }
        });
        int startPrivacy = text.indexOf(legalStatementText);
        // This title is 12 characters, so a match at index 20 covers 20 to 32. Only the first
        // occurrence gets a link.
        int endPrivacy = text.indexOf(legalStatementText) + legalStatementText.length();
        spannableString.setSpan(clickablePrivacySpan, startPrivacy, endPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to clickable spans, and
        // neither title would respond.
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
