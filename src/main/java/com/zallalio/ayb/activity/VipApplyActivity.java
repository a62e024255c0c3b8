/*
 * Lets the signed-in user buy the VipCard passed in the "vipCard" extra. It shows the card's
 * recharge and cash-back amounts and offers WeChat Pay, Alipay or in-person handling as radio
 * options. Submitting first requires the agreement checkbox, which VipProtocolActivity drives
 * through result codes 9910 and 9911. Each payment path starts an HttpClient request, and the
 * request's callback object is handed this activity. Outcomes come back either as Handler messages
 * carrying a result string or through the receiver registered for the wxpay broadcast; on success
 * the activity sets result 3001 and finishes.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.pay.AlipayOrderBuilder;
import com.zallalio.ayb.pay.PayResult;
import com.zallalio.ayb.bean.Recharge;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.SpanUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.SocketException;

import roboguice.inject.InjectView;

/**
 * VIP 申请页面
 */
public class VipApplyActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Read from the intent in initViews; its money, presentMoney, name and type fields are used
     * without null checks, so the caller must always supply it.
     */
    VipCard vipCard;
    @InjectView(R.id.phone)
    private TextView phoneText;
    @InjectView(R.id.addfunds_money)
    private TextView addFundsText;
    @InjectView(R.id.result_money)
    private TextView resultMoneyText;
    @InjectView(R.id.pay_way_radio_group)
    private RadioGroup payWayGroup;
    @InjectView(R.id.wx_pay)
    private RadioButton wxPayRadio;
    @InjectView(R.id.alipay_pay)
    private RadioButton alipayRadio;
    @InjectView(R.id.visit_apply)
    private RadioButton visitApplyRadio;
    @InjectView(R.id.submit)
    private Button submitButton;
    @InjectView(R.id.agree_apply)
    private CheckBox agreeCheckBox;
    @InjectView(R.id.vip_protocol)
    private TextView protocolText;
    /**
     * Created and registered in initViews, then used by launchWxPay to send the payment request.
     */
    private IWXAPI wxApi;
    Recharge recharge;
    ProgressDialog progressDialog;
    /**
     * Built with this activity as its Callback, so every message posted here is routed to
     * handleMessage.
     */
    Handler handler = new Handler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_apply);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();

        // The extra must be present: vipCard.money is dereferenced a few lines below.
        vipCard = (VipCard) getIntent().getSerializableExtra("vipCard");

        initToolbar();
        setTitleText("成为会员");

        // The account line is filled only when a user is logged in; otherwise the label keeps
        // whatever the layout gives it.
        if (App.getUser() != null) {
            phoneText.setText("帐户申请：");
            phoneText.append(SpanUtils.colorText(this, App.getUser().getPhone(),
                    R.color.subject_2));
        }
        addFundsText.setText("充值金额：");
        addFundsText.append(SpanUtils.colorText(this, ""
                + MoneyUtils.formatMoney(vipCard.money),
                R.color.subject_2));

        resultMoneyText.setText("返现金额：");
        resultMoneyText.append(SpanUtils.colorText(this, ""
                + MoneyUtils.formatMoney(vipCard.presentMoney),
                R.color.subject_2));

        // Clearing the layout text first lets each radio be rebuilt as two lines: a plain title,
        // then a coloured hint on the next line.
        wxPayRadio.setText("");
        wxPayRadio.append("微信支付\n");
        wxPayRadio.append(SpanUtils.colorText(this,
                "推荐安装微信5.0以上版本的使用", R.color.subject_2));

        alipayRadio.setText("");
        alipayRadio.append("支付宝支付\n");
        alipayRadio.append(SpanUtils.colorText(this,
                "推荐有支付宝帐号的用户使用", R.color.subject_2));

        visitApplyRadio.setText("");
        visitApplyRadio.append("上门办理\n");
        visitApplyRadio.append(SpanUtils.colorText(this,
                "支持现金、POS机刷卡，支票支付",
                R.color.subject_2));


        // The instance is created with a null app id and bound to an id by the registerApp call
        // that follows.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // 充值金额不超过1000时显示并默认选中微信支付
        if (vipCard.money <= 1000) {
            // At exactly 1000 this branch still runs. performClick checks the radio the same way a
            // tap would, so the group records the selection.
            wxPayRadio.setVisibility(View.VISIBLE);
            wxPayRadio.performClick();
        }

        // 监听微信支付成功的消息
        registerWxReceiver();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        submitButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The agreement check comes first, so an unchecked box blocks every payment
                // option. After it, WeChat, Alipay and visit are tested in that order, and only
                // the first checked option fires. If none is checked, submit does nothing.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtils.show(this, "请阅读并同意协议");
                    break;
                }
                if (wxPayRadio.isChecked()) {
                    requestWxRecharge();
                    break;
                }
                if (alipayRadio.isChecked()) {
                    requestRecharge(vipCard.money);
                    break;
                }

                if (visitApplyRadio.isChecked()) {
                    submitVipCardType(vipCard);
                }
                break;
            case R.id.vip_protocol:
                // Request code 0 is not inspected on return; onActivityResult tells the outcomes
                // apart by resultCode alone.
                startActivityForResult(new Intent(this, VipProtocolActivity.class), 0);
                break;
        }
    }

    private void requestWxRecharge() {
        HttpClient.get(this, "/setup?type=recharge", null, null, new VipSetupCallback(this, this));
    }

    /**
     * Builds the order fields for the payment server. total_fee is sent in cents, rounded, so 0.29
     * becomes Math.round(28.999999999999996) = 29, not a truncated 28.
     */
    private void submitAlipayOrder(double money, String outTradeNo) {
        RequestParams params = new RequestParams();
        params.put("body", vipCard.name);
        params.put("notify_url", ApiConfig.ApiUrls.notifyUrl());
        params.put("out_trade_no", outTradeNo);
        params.put("total_fee", String.valueOf(Math.round(100 * money)));
        try {
            // If the local address can't be read, the loopback address is sent instead, so
            // spbill_create_ip is always present.
            params.put("spbill_create_ip", ToastUtils.getLocalIp());
        } catch (SocketException e) {
            params.put("spbill_create_ip", "127.0.0.1");
            e.printStackTrace();
        }

        // Needs a logged-in user, because the trace id from App.getUser() is appended to the pay
        // URL.
        HttpClient.send(this, ApiConfig.ApiUrls.payUrl() + "?traceid=" + App.getUser().getTraceId(), false, null,
                params, new PayOrderCallback(this, this, outTradeNo));
    }

    /**
     * Copies the server-issued token fields into a PayReq. The package value is the fixed
     * "Sign=WXPay", and extData carries the order number with the request.
     */
    private void launchWxPay(PayOrderActivity.WxToken wxToken, String outTradeNo) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = wxToken.partnerId;
        request.prepayId = wxToken.prepayId;
        request.nonceStr = wxToken.nonceStr;
        request.timeStamp = wxToken.timeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = wxToken.sign;
        request.extData = outTradeNo;

        wxApi.sendReq(request);
    }

    /**
     * The in-person path sends only the card type to /cards; no amount is included.
     */
    private void submitVipCardType(VipCard card) {
        RequestParams params = new RequestParams();
        params.put("type", card.type + "");

        HttpClient.post(this, "/cards", null, params, new VipCardCallback2(this, this));
    }

    /**
     * Sends type=recharge as request parameters and passes the amount on to the callback, which
     * keeps it for the later steps.
     */
    public void requestRecharge(final double money) {
        RequestParams r = new RequestParams();
        r.put("type", "recharge");
        HttpClient.get(this, "/setup", null, r,
                new RechargeSetupCallback3(this, this, money));
    }

    private void submitDialogRecharge(final double money, final AlertDialog alertDialog,
                                      final String outTradeNo) {

        // The order subject is a fixed label, and the body is that label followed by the amount as
        // Java prints a double, so 200.0 gives the label plus "200.0".
        final RequestParams params = AlipayOrderBuilder.build("阿姨帮充值", "阿姨帮充值" + money, outTradeNo, money);
        // The string form of the same params goes to the callback, together with the amount and
        // the dialog.
        final String orderInfo = params.toString();
        HttpClient.send(this, ApiConfig.ApiUrls.alipayUrl(), false, null,
                params, new AlipayCallback(this, this, orderInfo, money, alertDialog));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes 1 and 2 are handled alike: msg.obj must be the raw result string that
        // PayResult parses. On success the activity returns 3001 and closes; on failure it only
        // shows the memo and stays open.
        switch (msg.what) {
            case 1:
            case 2:
                PayResult result = new PayResult((String) msg.obj);
                if (PayResult.RESULT_SUCCESS == result.getResultStatus()) {
                    setResult(3001);
                    Toast.makeText(this, result.getMemo(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, result.getMemo(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returning false leaves the message unconsumed for the Handler's own handleMessage as
        // well.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9910 and 9911 come from VipProtocolActivity's agree and reject buttons. Any other code,
        // such as leaving by the back key, keeps the checkbox as it was.
        switch (resultCode) {
            case 9910:
                agreeCheckBox.setChecked(true);
                break;
            case 9911:
                agreeCheckBox.setChecked(false);
                break;
            default:
                break;
        }
    }

    private void registerWxReceiver() {
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action is delivered to wxPayReceiver while the activity is
        // registered.
        filter.addAction("com.zallalio.ayb.wxpay");
        registerReceiver(wxPayReceiver, filter);
    }

    /**
     * Built when the activity object is constructed, so it already exists when initViews registers
     * it.
     */
    private BroadcastReceiver wxPayReceiver = new WxPayReceiver2(this);


    /**
     * Gives the same result code as the success branch of handleMessage, but without a toast.
     */
    final void finishWithSuccess() {
        setResult(3001);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
        }
    }
}
