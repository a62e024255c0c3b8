/*
 * Takes payment for the order passed in the intent, by WeChat Pay, Alipay or account balance.
 * initViews reads the order and shows the discount note and the items total. It then sets up the
 * WeChat API, registers a receiver for WeChat pay broadcasts, and requests coupon and pay-copy
 * data. Tapping pay checks the typed amount and picks a payment path from the checked radio
 * button. On success, the paid amount and the pay way are stored in the order, the order is
 * returned with result code 5501, and the activity finishes.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.bean.PayCopy;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.pay.AlipayOrderBuilder;
import com.zallalio.ayb.pay.PayResult;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.SpanUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.SocketException;

import roboguice.inject.InjectView;

/**
 * 支付订单 Activity
 * 
 */
@SuppressLint("ResourceAsColor")
public class PayOrderActivity extends BaseActivity implements Handler.Callback,View.OnClickListener {
	public static final String TAG = PayOrderActivity.class.getSimpleName();
	public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	Button payButton;
	View payLayout;
	Order order;
	UserStatus userStatus;
	private EditText moneyInput;
	/**
	 * This Handler is bound to the thread that creates the activity, and it delivers its messages
	 * to handleMessage.
	 */
	Handler handler = new Handler(this);
	WxToken wxToken;
	RadioButton bankRadio;
	@InjectView(R.id.alipay)
	private RadioButton alipayRadio;
	@InjectView(R.id.vip_pay)
	RadioButton vipPayRadio;
	@InjectView(R.id.wxpay)
	RadioButton wxPayRadio;
	@InjectView(R.id.radiogroup)
	private RadioGroup payWayGroup;
	@InjectView(R.id.use_preferential)
	private TextView discountText;
	@InjectView(R.id.items)
	private View itemsLayout;
	@InjectView(R.id.price)
	private TextView priceText;
	PayCopy payCopy;

	private IWXAPI wxApi;
	private String balanceLabel = "  余额支付 ";
	private int labelTextSize = 13;
	private int subjectColor = R.color.subject_2;
	private int orangeColor = R.color.font_orange;
	/**
	 * Registered in initViews and unregistered in onDestroy. The two calls must stay paired,
	 * because unregistering a receiver that was never registered throws.
	 */
	private BroadcastReceiver wxPayReceiver = new WxPayReceiver(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_activity);
	}
	
	/**
	 * 栈内切换
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the order into the instance state so onRestoreInstanceState can put it back.
		outState.putSerializable("order", order);
		super.onSaveInstanceState(outState);
	}

	
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null) {
			order = (Order) savedInstanceState.get("order");
		}
	}
	@Override
	protected void initViews() {
        setTitleText("在线支付");
        showBackButton();
        // Everything below reads this order, so the "order" extra must be present.
        order = (Order) getIntent().getSerializableExtra("order");
		
        moneyInput = (EditText) findViewById(R.id.money);
        payButton = (Button) findViewById(R.id.pay);
        payLayout = findViewById(R.id.pay_layout);
        payButton.setOnClickListener(this);
        // The coupon note appears only when discountMoney is positive. Zero hides it.
        if (order.discountMoney > 0.0) {
        	discountText.setText("您使用了一张优惠券，记得少付" + MoneyUtils.format(order.discountMoney) + "元哦！");
        	discountText.setVisibility(View.VISIBLE);
        } else {
        	discountText.setVisibility(View.GONE);
        }

        payWayGroup.setOnCheckedChangeListener(new PayWayCheckListener(this));

		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp(WX_APP_ID);

		showItemsTotal();
		
		registerWxReceiver();

		loadCoupon();
		
		loadPayCopy();
	}
	
	private void showItemsTotal(){
		// Each item adds its price times its numeric value string. For example, items priced 10
		// with value "3" and 5 with value "2" give 40. With no items, the row keeps its layout
		// visibility.
		if(order != null && order.items != null && order.items.size() > 0){
			double total = 0.0;
			for(int i = 0; i < order.items.size(); i ++){
				total = total + order.items.get(i).price*Double.valueOf(order.items.get(i).value);
			}
			priceText.setText("￥" + MoneyUtils.format(total));
			itemsLayout.setVisibility(View.VISIBLE);
		}
	}

	public void loadCoupon() {
		// Coupons are requested only when a user is logged in. The pay copy below is requested
		// either way.
		if (App.getUser() == null) return;
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("type", "coupon");
		HttpClient.get(PayOrderActivity.this, "/setup",null, params, new CouponCallback(
				PayOrderActivity.this, null));
	}

	private void loadPayCopy() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		HttpClient.get(PayOrderActivity.this, "/paycopy",null, params,
				new PayCopyCallback(PayOrderActivity.this, null));
	}

	final void showRechargeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("阿姨帮");
		builder.setMessage("您的余额不足，请充值！");
		builder.setPositiveButton("我知道了", new RechargeDialogListener(this));
		builder.create().show();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		alipayRadio.setOnClickListener(this);
		vipPayRadio.setOnClickListener(this);
		wxPayRadio.setOnClickListener(this);
		moneyInput.addTextChangedListener(new MoneyTextWatcher(this));
		itemsLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay:
			this.submitPayment();
			break;
		case R.id.items:
			this.openItemList();
			break;
		}
	}
	
	private void openItemList(){
		Intent intent = new Intent(this,WashItemListActivity.class);
		intent.putExtra("order", order);
		this.startActivityForResult(intent, 0x00);
	}
	
	private void showVipStatus(UserStatus status) {
		// VIP users see their balance in colour after the label, and the balance radio is
		// pre-selected when the balance is above 0. Other users see only the label. In both cases
		// the pay area and button are made visible.
		if (status != null && status.isVip()) {
			vipPayRadio.setText("");
			vipPayRadio.append(balanceLabel);
			vipPayRadio.append(SpanUtils.colorText(this, " 余额:" + status.getBalance() + "元", subjectColor, labelTextSize));
			vipPayRadio.setVisibility(View.VISIBLE);
			if (status.getBalance() > 0.0)
				vipPayRadio.performClick();
		} else {
			vipPayRadio.setText("");
			vipPayRadio.append(balanceLabel);
		}
		payLayout.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.VISIBLE);
	}

	private void showPayCopy(PayCopy payCopy) {
		// Each promo text is appended after the radio's current label, so a second call adds it
		// again.
		if (payCopy != null && !TextUtils.isEmpty(payCopy.getWeixin())) {
			wxPayRadio.append(SpanUtils.colorText(this, " " + payCopy.getWeixin(),
					orangeColor, labelTextSize));
		}
		
		if (payCopy != null && !TextUtils.isEmpty(payCopy.getZhifubao())) {
			alipayRadio.append(SpanUtils.colorText(this, " " + payCopy.getZhifubao(), orangeColor, labelTextSize));
		}
	}
	
	private void submitPayment() {
		// Payment is refused until userStatus is set. The amount check below is needed because
		// parseInputAmount returns 0.0 or the too-small value, not null.
		if (userStatus == null) {
			ToastUtils.show(this, "未加载完成信息！");
			return;
		}
		
		Double money = this.parseInputAmount();
		if (money == null || money < 0.01) {
			return;
		}

		// The first checked radio in this order wins. If none is checked, nothing happens.
		if (wxPayRadio.isChecked()) {
			this.payByWechat(money);
		} else if (alipayRadio.isChecked()) {
			this.payByAlipay(money);
		} else if (vipPayRadio.isChecked()) {
			this.confirmBalancePay(this, money);
		}
	}

	private void payByAlipay(double money) {
		final AlertDialog alertDialog = this.showLoadingDialog();
		this.requestAlipayOrder(money, alertDialog);
	}

	private AlertDialog showLoadingDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("阿姨帮");
		builder.setMessage("请稍后...");
		builder.setCancelable(false);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		return alertDialog;
	}
	private void requestAlipayOrder(double money, AlertDialog alertDialog) {
		// The "phone" argument packs the user's phone, the order type and the status copy,
		// separated by commas.
		String phone = App.getUser().getPhone() + "," + order.type + ","
				+ order.statusCopy;
		com.loopj.android.http.RequestParams pay = AlipayOrderBuilder.build(order.type, phone, order.orderId + "",
				money);
		
		// The loading dialog goes to the callback together with the params and the amount. This
		// method never dismisses it.
		HttpClient.getAbsolute(PayOrderActivity.this, ApiConfig.ApiUrls.getAlipayOrderUrl(), false,null, pay,
				new AlipayOrderCallback2(this, this, pay, money, alertDialog));
	}
	

	private void showBalanceInsufficient() {
		ToastUtils.cancel(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您余额不足，无法完成支付！");
		builder.setTitle("阿姨帮");
		builder.setPositiveButton("确定", new BalanceInsufficientListener(this));
		builder.create().show();
	}
	
	private Double parseInputAmount() {
		// Text that cannot be parsed, including an empty field, shows a toast and gives 0.0.
		// Values below 0.01 show a different toast and are returned unchanged, so callers must
		// check the bound themselves.
		Double money = 0.0;
		try {
			money = Double.valueOf(moneyInput.getText().toString());
		} catch (NumberFormatException ex) {
			ToastUtils.show(this, "请输入金额！");
			return money;
		}
		
		if (money == null || money < 0.01) {
			ToastUtils.show(this, "请输入有效金额！");
			return money;
		}

		return money;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Case 1 has no break, so what 1 also runs the case 2 code. That code parses msg.obj as
		// the pay result string. A success finishes with pay way 3, and the pay button is
		// re-enabled in every case.
		case 1: {
		} 
		case 2: {
			PayResult result = new PayResult((String) msg.obj);
			if (PayResult.SUCCESS == result.getStatus()) {
				finishWithPayWay(3);
				this.finish();
			}
			payButton.setEnabled(true);
		}
		}
		return false;
	}

	final void finishWithPayWay(int payWay) {
		Intent data = new Intent();
		// The amount is read from the input again, so the field must still hold what was paid.
		// This sets the result but does not finish; callers call finish after it.
		order.paid = parseInputAmount();
		order.payWay = payWay;
		data.putExtra("order", order);
		this.setResult(5501, data);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			// Result code 3000 from a child screen reloads the coupons.
			case 3000:
			  loadCoupon();
		}
	}

	@Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();
		final Intent intent = new Intent(this, MyOrderDetailActivity.class);
		intent.putExtra("order", order);
		intent.putExtra("isForceEvaluate", true);
		this.startActivityForResult(intent, 0x00);
	}

	private void payByWechat(double money) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("body", order.type);
		params.put("notify_url", ApiConfig.ApiUrls.getWxNotifyUrl());
		params.put("out_trade_no", order.orderId + "");
		// Amount in hundredths, rounded: 12.5 becomes "1250".
		params.put("total_fee", String.valueOf(Math.round(Double.valueOf(money) * 100)));
		// If the local IP lookup throws, the loopback address is sent instead.
		try {
			params.put("spbill_create_ip", ToastUtils.getLocalIpAddress());
		} catch (SocketException e) {
			params.put("spbill_create_ip", "127.0.0.1");
			e.printStackTrace();
		}

		HttpClient.getAbsolute(this,
				ApiConfig.ApiUrls.getWxOrderUrl() + "?traceid="
						+ App.getUser().getTraceId(), false, null, params,
				new WxPayOrderCallback(this, this));
	}

	private void sendWechatPay(WxToken wxToken) {
		if (wxToken == null) return;
		PayReq request = new PayReq();
		request.appId = WX_APP_ID;
		request.partnerId = wxToken.partnerId;
		request.prepayId = wxToken.prepayId;
		request.nonceStr = wxToken.nonceStr;
		request.timeStamp = wxToken.timeStamp;
		// packageValue is a fixed string, not a token field. extData carries the order id along
		// with the request.
		request.packageValue = "Sign=WXPay";
		request.sign = wxToken.sign;
		request.extData = "" + this.order.orderId;
		wxApi.sendReq(request);
	}

	private void registerWxReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.zallalio.ayb.wxpay");
		registerReceiver(wxPayReceiver, intentFilter);
	}

	/**
	 * Holds the fields of the WeChat order response. prepayId and prepayid are separate fields,
	 * and sendWechatPay reads only prepayId.
	 */
	public static class WxToken {
		public String access_token;
		public int expires_in;
		
		public int errcode;
		public String errmsg;
		
		public String partnerId;
		public String prepayId;
		public String prepayid;
		public String nonceStr;
		public String timeStamp;
		public String packageValue;
		public String sign;
	}

	public void confirmBalancePay(Context context, final Double money) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("阿姨帮");
		// The amount appears with Double's own formatting, so 12.0 shows as "12.0".
		builder.setMessage("余额支付" + money + "元？");
		builder.setPositiveButton("确认", new ConfirmPayListener(this, money));
		builder.setNegativeButton("取消", new CancelPayListener(this));
		builder.create().show();
	}

	private void payByVipCard(Double money) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("money", String.valueOf(money));
		// The order id forms the path; for example, order 42 posts to /orders/42/cardpay.
		String url = String.format("/orders/%s/cardpay", String.valueOf(order.orderId));
		HttpClient.post(PayOrderActivity.this, url, null, params,
				new CardPayCallback(this, this));
	}

	private void handlePayResult(ApiResult rs) {
		// Success returns pay way 5. Code 40303 shows an insufficient-balance toast. Other
		// failures show nothing here.
		if (rs.isSuccess()) {
			finishWithPayWay(5);
			this.finish();
		} else if (rs.getCode() == 40303) {
			ToastUtils.show(this, "支付失败，余额不足！");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wxPayReceiver);
	}

}
