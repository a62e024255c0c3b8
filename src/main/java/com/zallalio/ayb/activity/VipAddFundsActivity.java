/*
 * Recharge screen for the VIP card passed as the "vipCard" extra. It shows the account phone, the
 * card's amount and cashback, and lets the user pay by WeChat or Alipay once the protocol is
 * accepted. The WeChat path first fetches recharge setup, the Alipay path requests setup along
 * with the amount, and prepay and Alipay order requests hand their responses to PayOrderCallback
 * and AlipayCallback. Payment results arrive as handler messages; a success sets result 3000 and
 * closes the screen. The protocol screen reports back with result codes that check or uncheck the
 * agreement box.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class VipAddFundsActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	@InjectExtra("vipCard")
	VipCard vipCard;

	@InjectView(R.id.phone)
	private TextView phoneText;

	@InjectView(R.id.addfunds_money)
	private TextView moneyText;

	@InjectView(R.id.result_money)
	private TextView presentMoneyText;

	@InjectView(R.id.pay_way_radio_group)
	private RadioGroup payWayGroup;

	@InjectView(R.id.wx_pay)
	private RadioButton wxPayButton;

	@InjectView(R.id.alipay_pay)
	private RadioButton alipayButton;

	@InjectView(R.id.submit)
	private Button submitButton;

	@InjectView(R.id.agree_apply)
	private CheckBox agreeBox;

	@InjectView(R.id.vip_protocol)
	private TextView protocolText;

	private IWXAPI wxApi;
	Recharge recharge;
	ProgressDialog progressDialog;

	/**
	 * Built with this activity as its callback on the thread creating the activity, so messages
	 * sent to it run handleMessage on that thread.
	 */
	Handler handler = new Handler(this);

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.vip_add_funds);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected void setupViews() {
		super.setupViews();
		initTitleBar();
		setTitleText("在线充值");
		// The phone line is written only for a signed-in user; otherwise the layout's text stays.
		if (App.getUser() != null) {
			phoneText.setText("帐户申请：");
			phoneText.append(SpanUtils.getColoredText(this, App.getUser().getPhone(), R.color.subject_2));
		}
		moneyText.setText("充值金额：");
		moneyText.append(SpanUtils.getColoredText(this, MoneyUtils.formatMoney(vipCard.money) + "", R.color.subject_2));
		presentMoneyText.setText("返现金额：");
		presentMoneyText.append(SpanUtils.getColoredText(this, MoneyUtils.formatMoney(vipCard.presentMoney) + "", R.color.subject_2));

		wxPayButton.setText("");
		wxPayButton.append("微信支付\n");
		wxPayButton.append(SpanUtils.getColoredText(this, "推荐安装微信5.0以上版本的使用", R.color.subject_2));
		alipayButton.setText("");
		alipayButton.append("支付宝支付\n");
		alipayButton.append(SpanUtils.getColoredText(this, "推荐有支付宝帐号的用户使用", R.color.subject_2));
		// The app id registered here is repeated as PayReq.appId in launchWxPay.
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		submitButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Checks run in order: agreement first, then WeChat before Alipay; with neither option
			// checked the click does nothing.
			if (!agreeBox.isChecked()) {
				ToastUtils.show(this, "请阅读并同意协议");
				return;
			}
			if (wxPayButton.isChecked()) {
				loadRechargeSetup();
				return;
			}
			if (alipayButton.isChecked()) {
				requestRecharge(vipCard.money);
				return;
			}
			break;
		case R.id.vip_protocol:
			startActivityForResult(new Intent(this, VipProtocolActivity.class), 0);
			break;
		}
	}

	/** 获取充值配置请求 **/
	private void loadRechargeSetup() {
		HttpClient.get(this, "/setup?type=recharge", null, null, new RechargeSetupCallback2(this, this));
	}

	/** 发起微信预订单 **/
	private void requestWxPrepay(final double amount, final String outTradeNo) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("body", vipCard.name);
		params.put("notify_url", ApiConfig.ApiUrls.getWxNotifyUrl());
		params.put("out_trade_no", outTradeNo);
		// 金额转换为分，四舍五入避免浮点误差
		long fee = Math.round(amount * 100);
		params.put("total_fee", String.valueOf(fee));
		// If the local address cannot be read, the loopback address is sent, so the parameter is
		// never missing.
		try {
			params.put("spbill_create_ip", ToastUtils.getLocalIpAddress());
		} catch (SocketException e) {
			params.put("spbill_create_ip", "127.0.0.1");
			e.printStackTrace();
		}
		// App.getUser() must be non-null here, since its id is appended as traceid.
		HttpClient.getUrl(this, ApiConfig.ApiUrls.getWxPrepayUrl() + "?traceid=" + App.getUser().getId(), false, null, params,
				new PayOrderCallback(this, this, outTradeNo));
	}

	/** 发起微信支付 **/
	private void launchWxPay(PayOrderActivity.WxToken wxToken, String orderNo) {
		PayReq req = new PayReq();
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = wxToken.partnerId;
		req.prepayId = wxToken.prepayId;
		req.nonceStr = wxToken.nonceStr;
		req.timeStamp = wxToken.timeStamp;
		// Fixed package value for WeChat app payments; extData carries orderNo along with the
		// request.
		req.packageValue = "Sign=WXPay";
		req.sign = wxToken.sign;
		req.extData = orderNo;
		wxApi.sendReq(req);
	}

	/** 加载会员卡信息 **/
	private void loadVipCardInfo(VipCard vipCard) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("type", vipCard.type + "");
		HttpClient.post(this, "/cards", null, params, new VipCardCallback(this, this));
	}

	/** 充值请求 **/
	public void requestRecharge(double amount) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("type", "recharge");
		HttpClient.get(this, "/setup", null, params, new RechargeCallback(this, this, amount));
	}

	/** 支付宝请求 **/
	private void requestAlipay(final double amount, final AlertDialog dialog, final String outTradeNo) {
		// The subject is fixed and the body appends the amount; orderString is taken from the
		// built params and passed with the dialog to AlipayCallback.
		com.loopj.android.http.RequestParams params = AlipayOrderBuilder.build("易家政充值", "易家政充值" + amount, outTradeNo, amount);
		String orderString = params.toString();
		HttpClient.getUrl(this, ApiConfig.ApiUrls.getAlipayUrl(), false, null, params, new AlipayCallback(this, this, orderString, amount,
				dialog));
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		case 2:
			// Messages 1 and 2 both carry a result string in obj; other codes are ignored.
			// Returning false lets the Handler's own handleMessage run as well.
			PayResult result = new PayResult((String) msg.obj);
			if (PayResult.SUCCESS == result.getResultStatus()) {
				setResult(3000);
				Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code matters: 9910 checks and 9911 unchecks the agreement box, and any
		// other code leaves it unchanged.
		switch (resultCode) {
		case 9910:
			agreeBox.setChecked(true);
			break;
		case 9911:
			agreeBox.setChecked(false);
			break;
		default:
			break;
		}
	}
}
