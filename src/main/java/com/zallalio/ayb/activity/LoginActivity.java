/*
 * Drives phone-number login with an SMS verification code: the user requests a code, a countdown
 * blocks re-requests, then phone and code are posted as credentials. A Handler with this activity
 * as its callback runs countdown ticks and input re-checks on the main looper, and both end in
 * updateSubmitButtons. Countdown state is shared by the tick handler, the send flow and
 * onPause/onResume. A send time kept in preferences enforces the request interval across activity
 * instances.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.model.UserInfo;
import com.zallalio.ayb.net.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.push.PushHelper;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.AnimUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.AybButton;
import com.zallalio.ayb.view.LoadButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import roboguice.inject.InjectView;

public class LoginActivity extends BaseActivity implements Handler.Callback, TextWatcher, View.OnClickListener {

    Button identifyingCodeButton;
    private LoadButton loginButton;

    private EditText phoneEdit;
    private EditText codeEdit;
    private String phone;

    public static final String INTENT_CODE = "intent_code";
    public static final int REQUEST_LOGIN = 1300;

    private ScrollView loginLayout;

    private View codeErrorLayout;

    @InjectView(R.id.no_receive_code)
    private TextView noReceiveCodeView;

    /**
     * Uses this activity as its Callback, so every message lands in handleMessage.
     */
    Handler handler = new Handler(this);

    /**
     * Also sets the minimum gap between code requests: 60 * 1000 = 60000 ms in
     * requestIdentifyingCode.
     */
    private int maxCountdown = 60;
    /**
     * Seconds still to show; a value above zero means a countdown is running.
     */
    private int countdown = 0;

    private final int MSG_COUNTDOWN = 10;// 验证码倒计时
    private final int MSG_RESERVED = 11;
    private final int MSG_CHECK_INPUT = 12; // 输入检测
    /**
     * Set from startCountdown until the countdown hits zero; while it is true, the code button
     * stays disabled even for a valid phone.
     */
    private boolean codeSent = false;

    /**
     * Reposted once a second by tickCountdown; onPause removes it so the countdown freezes while
     * the activity is hidden.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    };

    private AybButton callServerButton;

    private int whiteColor;
    private int grayColor;

    @InjectView(R.id.user_protocol)
    private View userProtocolView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_old);
    }

    @Override
    protected void initViews() {
        super.initViews();


        setHeaderTitle("快速登录");
        showBackButton();

        identifyingCodeButton = (Button) findViewById(R.id.get_identifying_code);
        loginButton = (LoadButton) findViewById(R.id.btn_login);

        loginButton.setText("立即登录");

        phoneEdit = (EditText) findViewById(R.id.my_phone);
        codeEdit = (EditText) findViewById(R.id.code);
        loginLayout = (ScrollView) findViewById(R.id.login_layout);
        codeErrorLayout = findViewById(R.id.code_error_layout);
        callServerButton = (AybButton) findViewById(R.id.call_server);


        identifyingCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        callServerButton.setOnClickListener(this);
        noReceiveCodeView.setOnClickListener(this);
        userProtocolView.setOnClickListener(this);


        whiteColor = getResources().getColor(R.color.white);
        grayColor = getResources().getColor(R.color.text_color_d);

        // Setting the code and the saved phone in here fires the text watcher, which queues a
        // button check.
        refreshLoginState();

    }

    /**
     * 刷新登陆页状态 已登录/未登录
     */
    private void refreshLoginState() {
        UserInfo user = PrefsHelper.getUser(LoginActivity.this);
        codeEdit.setText("");
        // A stored user means the user is already logged in, so the form hides; otherwise the last
        // phone used is prefilled with the cursor at its end.
        if (user == null) {
            loginLayout.setVisibility(View.VISIBLE);
            setTitle(R.string.account_center_lougin);
            String lastPhone = PrefsHelper.getString(this, "last_login_phone");
            if (!TextUtils.isEmpty(lastPhone)) {
                phoneEdit.setText(lastPhone);
                phoneEdit.setSelection(lastPhone.length());
            }
        } else {
            loginLayout.setVisibility(View.GONE);
            setTitle(R.string.account_center_logout);
        }
    }


    /**
     * The login button gets state 0 only when phone and code both pass their checks, else 1. The
     * code button is enabled exactly when the phone is valid and codeSent is false. For example, a
     * valid phone with a half-typed code gives state 1 and, with no countdown running, an enabled
     * code button.
     */
    private void updateSubmitButtons(boolean anim) {
        boolean phoneEditValid = MoneyUtils.isPhoneValid(phoneEdit.getText().toString());
        boolean codeEditValid = MoneyUtils.isCodeValid(codeEdit.getText().toString());

        if (phoneEditValid && codeEditValid) {
            loginButton.setState(0, anim);
            if (codeSent) {
                // 刷新时到倒数时，不恢复按钮可用性
                setButtonEnabled(identifyingCodeButton, false);
            } else {
                setButtonEnabled(identifyingCodeButton, true);
            }
        } else {
            if (phoneEditValid) {
                // 如果手机号满足条件，获取验证码按钮可用
                if (codeSent) {
                    setButtonEnabled(identifyingCodeButton, false);
                } else {
                    setButtonEnabled(identifyingCodeButton, true);
                }
            } else {
                setButtonEnabled(identifyingCodeButton, false);
            }
            loginButton.setState(1, anim);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN:
                tickCountdown();
                break;
            case MSG_CHECK_INPUT:
                updateSubmitButtons(false);
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, per the Handler.Callback
        // contract.
        return false;
    }

    /**
     * Shows countdown, then schedules the next tick and decrements. At zero it restores the label,
     * clears codeSent and re-checks the buttons. Starting from 60, the label runs from 60 down to
     * 0 over about 60 seconds.
     */
    private void tickCountdown() {
        setButtonEnabled(identifyingCodeButton, false);
        identifyingCodeButton.setText(countdown + "秒");
        if (countdown > 0) {
            handler.postDelayed(countdownRunnable, 1000);
            countdown--;
        } else {
            identifyingCodeButton.setText("获取验证码");
            codeSent = false;
            updateSubmitButtons(false);
            // An empty code field after the countdown suggests no SMS arrived, so the help panel
            // fades in.
            if (codeEdit.getText().toString().trim().length() <= 0) {
                ToastUtils.dismiss(LoginActivity.this);
                AnimUtils.show(this, codeErrorLayout, R.anim.fade_in);
            }
        }
    }


    /**
     * Start of the current countdown, read by onResume to measure the time spent paused.
     */
    private long sendTimeMillis = 0;
    private long resumeTimeMillis = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Ticks stopped in onPause, so the remaining time is rebuilt from wall time. Resuming 25 s
        // after the send gives countdown 60 - 25 = 35; after more than 60 s it becomes 0, and the
        // next tick restores the button.
        if (countdown > 0) {
            resumeTimeMillis = System.currentTimeMillis();
            long secDiff = (resumeTimeMillis - sendTimeMillis) / 1000;
            if (secDiff > maxCountdown) {
                countdown = 0;
            } else {
                countdown = 60 - Integer.valueOf("" + secDiff);
            }
            handler.postDelayed(countdownRunnable, 1000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the self-reposting tick stops here, and the countdown is later
        // rebuilt from elapsed time.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        ToastUtils.dismiss(LoginActivity.this);
    }

    /**
     * Background, text color and enabled flag change together, so the look always matches whether
     * the button can be clicked.
     */
    private void setButtonEnabled(TextView view, boolean enabled) {
        if (enabled) {
            view.setBackgroundResource(R.drawable.green_button);
            view.setTextColor(whiteColor);
            view.setEnabled(true);
        } else {
            view.setBackgroundResource(R.drawable.un_enable);
            view.setTextColor(grayColor);
            view.setEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_identifying_code:
                // Saved before sending, so the number is prefilled next time even if the send
                // fails.
                PrefsHelper.putString(this, "last_login_phone", phoneEdit.getText().toString());
                codeEdit.setFocusable(true);
                codeEdit.setFocusableInTouchMode(true);
                codeEdit.requestFocus();
                requestIdentifyingCode();
                break;
            case R.id.no_receive_code:
                ToastUtils.dismiss(LoginActivity.this);
                AnimUtils.show(this, codeErrorLayout, R.anim.fade_in);
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.user_protocol:
                startActivity(new Intent(this, ImpunityActivity.class));
                break;
            case R.id.call_server:
                ActionUtil.callService((Context) this);
                break;
        }
    }



    /**
     * Blocks a second request while one is pending; both response callbacks clear it.
     */
    boolean sendingCode = false;

    private void requestIdentifyingCode() {
        if (!sendingCode) {
            final long currentTime = System.currentTimeMillis();
            long lastSendTime = PrefsHelper.getLong(this, "identifying_send_lasttime");

            // Requires more than 60000 ms since the last successful send; a send 40 s ago gives
            // 40000, which fails the test and takes the toast branch.
            if (currentTime - lastSendTime > maxCountdown * 1000) {
                identifyingCodeButton.setEnabled(false);
                sendingCode = true;
                HttpClient.get(LoginActivity.this, String.format("/utility/send/mobile/%s", phoneEdit.getText().toString()), null, null, new ApiJsonResponseHandler(this) {

                    @Override
                    protected void onFailure() {
                        sendingCode = false;
                        identifyingCodeButton.setEnabled(true);
                        ToastUtils.show(LoginActivity.this, "验证码发送失败，稍后在试。");
                        AnimUtils.show(LoginActivity.this, codeErrorLayout, R.anim.fade_in);
                    }

                    @Override
                    protected void onSuccess(ApiResult result) {
                        sendingCode = false;
                        onCodeSent(result);
                    }
                });
            } else {
                // Too soon: no request is made, but a fresh full-length countdown starts from now.
                ToastUtils.show(this, "验证码发送间隔时间太短，" + maxCountdown + "秒后在试！");
                startCountdown();
            }
        }
    }

    /**
     * Posts the phone as username and the SMS code as password, with the location as extra params.
     * State 2 covers the wait, and a failure calls updateSubmitButtons to restore the button.
     */
    private void doLogin() {
        phone = phoneEdit.getText().toString();
        loginButton.setState(2, false);
        double lat;
        double lng;
        // Without a location or its address string, both coordinates go out as 0.
        if (App.location==null||App.location.getAddrStr()==null) {
            lat=0l;
            lng=0l;
        }else {
            lat = App.location.getLatitude();
            lng =App.location.getLongitude();
        }
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("lng", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        Map<String, String> p = new HashMap<String, String>();
        p.put("x_auth_username", phone);
        p.put("x_auth_password", codeEdit.getText().toString());
        PrefsHelper.putString(this, "last_login_phone", phone);
        HttpClient.post(LoginActivity.this, "/employers/login", p, params, new ApiJsonResponseHandler(this) {
            @Override
            protected void onFailure() {
                updateSubmitButtons(true);
                ToastUtils.dismiss(LoginActivity.this);
                AnimUtils.show(LoginActivity.this, codeErrorLayout, R.anim.fade_in);
            }

            @Override
            protected void onSuccess(ApiResult result) {
                loginButton.setState(0, false);
                onLoginSuccess(result);
            }
        });
    }


    /**
     * The user is stored before loadAddresses, which only sends its request when App.getUser() is
     * non-null. Result code 9970 goes back to the caller before finishing.
     */
    private void onLoginSuccess(ApiResult result) {
        ToastUtils.show(this, "登录成功！");
        saveLoginInfo(result.getData(), phone);

        // 登录成功即绑定小米推送服务
        String pushToken = PrefsHelper.getString(this, "push_xiaomi_alias");
        if (!TextUtils.isEmpty(pushToken)) {
            PushHelper.bindAlias(this, pushToken, "is_binding_push_xiaomi_longin");
        }
        ToastUtils.dismiss(this);
        loadAddresses();

        setResult(9970);
        finish();
        sendLoginBroadcast(true);

    }


    /**
     * 获取所有地址
     */
    public void loadAddresses() {
        // Both callbacks ignore the response, so this only fires the request.
        if (App.getUser() != null) {
            HttpClient.get(LoginActivity.this, String.format("/addresses", App.getUser().getId()),
                    null,
                    new com.loopj.android.http.RequestParams(),
                    new ApiJsonResponseHandler(null) {
                        @Override
                        protected void onFailure() {
                        }
                        @Override
                        protected void onSuccess(ApiResult result) {
                        }
                    }
            );
        }
    }

    /**
     * Sent through the application instance, so it still goes out after the finish() call in
     * onLoginSuccess.
     */
    private void sendLoginBroadcast(boolean isLogin) {
        Intent intent = new Intent("com.zallalio.ayb.login.message");
        intent.putExtra("isLogin", isLogin);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * Stores the parsed user, stamped with phone and login time, both in App and in preferences;
     * refreshLoginState reads the preferences copy.
     */
    private void saveLoginInfo(JSONObject json, String phoneNo) {
        UserInfo user = JsonParser.parseUser(json);
        user.setPhone(phoneNo);
        user.setLoginTime(System.currentTimeMillis());
        App.loginTime = System.currentTimeMillis();
        App.setUser(user);
        PrefsHelper.saveUser(this, user);

    }

    /**
     * Only a reported success records the send time for the interval check and starts the
     * countdown.
     */
    private void onCodeSent(ApiResult result) {
        if (result.isSuccess()) {
            ToastUtils.show(LoginActivity.this, "验证码已通过短信下发，请注意查收。");
            PrefsHelper.putLong(LoginActivity.this, "identifying_send_lasttime", System.currentTimeMillis());
            startCountdown();
        } else {
            identifyingCodeButton.setEnabled(true);
            ToastUtils.show(LoginActivity.this, "验证码发送失败，稍后在试。");
        }
    }

    /**
     * Sends the first tick at once, so the button shows 60 immediately.
     */
    private void startCountdown() {
        sendTimeMillis = System.currentTimeMillis();
        codeSent = true;
        countdown = maxCountdown;
        handler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Defers the button check to a later pass of the main looper, after the edit is applied.
     */
    @Override
    public void afterTextChanged(Editable s) {
        handler.sendEmptyMessage(MSG_CHECK_INPUT);
    }
}
