/*
 * Lets the user top up a balance by choosing a card amount and paying through WeChat Pay or
 * Alipay. Card amounts come from the per-city config and fill a list that has a header view, and
 * the adapter tracks which card is selected. Smaller amounts open a dialog offering both payment
 * methods; larger ones go straight to Alipay. Both methods first request the recharge setup and
 * then build an order on a server. WeChat results come back as a broadcast to a receiver that
 * lives from initView to onDestroy, and Alipay-style results come back through handleMessage.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.VipCardAdapter;
import com.zallalio.ayb.bean.Recharge;
import com.zallalio.ayb.bean.UserVipStatus;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.ApiConfig.ApiUrls;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.pay.AlipayOrderBuilder;
import com.zallalio.ayb.pay.PayResult;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.view.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线充值
 *
 */
public class MyVipAddFundsActivity extends BaseActivity implements Handler.Callback,View.OnClickListener {

	public static final String TAG = MyVipAddFundsActivity.class.getSimpleName();
	//view
	private ListView listView;
	private VipCardAdapter adapter;
	private LayoutInflater inflater;
	private View headView;
	private Button addFundsRecordButton,payButton;
	private PayDialog payDialog;
	ProgressDialog progressDialog;
	//微信支付
	private IWXAPI wxApi;
	
	private UserVipStatus vipStatus;

	/**
	 * The handler calls back into handleMessage on the thread that creates it, here the main
	 * thread when the activity is built.
	 */
	Handler handler = new Handler(this);
	/**
	 * Must hold the setup response, with its orderSn, before payWithAlipay runs.
	 */
	Recharge recharge; //充值响应 
	private List<VipCard> cards = new ArrayList<VipCard>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_add_funds);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		// Requires the intent to carry extras; with none, getExtras() returns null and this line
		// fails.
		vipStatus = (UserVipStatus) getIntent().getExtras().getSerializable("userVipStatus");
		setTitleText("在线充值");
		showBackButton();
		inflater = LayoutInflater.from(this);
		headView = inflater.inflate(R.layout.my_vip_add_funds_head,null);
		addFundsRecordButton = (Button) headView.findViewById(R.id.addFundsRecord);

		listView = (ListView) findViewById(R.id.listview);
		payButton = (Button) findViewById(R.id.pay);

		listView.addHeaderView(headView);

		adapter = new VipCardAdapter(this,this);
		listView.setAdapter(adapter);
		addFundsRecordButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		wxApi = WXAPIFactory.createWXAPI(this,null);
		// The app must be registered with the WeChat API before sendWxPayRequest can send payment
		// requests.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// The receiver is registered here and unregistered in onDestroy, so the two stay paired
		// for the activity's lifetime.
		registerWxReceiver();
		loadCards();
	}

	private void loadCards() {
		String json = JsonParser.getCityConfig(this,App.getCity(), "card");
		// A missing config only triggers a toast. Parsing still runs on the empty text and the
		// list is shown with whatever comes back.
		if(TextUtils.isEmpty(json)){
			ToastUtils.showToast(this, "未能加载配置信息，请退出程序重新进入。");
		}
		cards = JsonParser.parseVipCards(json);
		showCards();
	}

	private void requestRechargeSetup(final double money,final AlertDialog dlg) {
		HttpClient.get(this, "/setup?type=recharge", null, null, new RechargeSetupCallback(this,this,money,dlg));
	}

	private void showCards() {
		listView.setVisibility(View.VISIBLE);
		payButton.setVisibility(View.VISIBLE);
		adapter.setCards(cards);
		adapter.notifyDataSetChanged();
	}

	private void handleRecharge(final Recharge recharge2) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay:
			// The selected index is checked against the list size before use, so an out-of-range
			// selection does nothing.
			if(cards!=null && cards.size() > adapter.getSelectedIndex() && cards.get(adapter.getSelectedIndex()) != null){
				double money = cards.get(adapter.getSelectedIndex()).money;
				// The limit includes 1000 itself. For example, 500.0 opens the payment-method
				// dialog, while 2000.0 goes straight to the Alipay path.
				if(money <= 1000d){
					payDialog = new PayDialog(this, this);
					payDialog.showAtLocation(getRootLayout(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}else{
					startAlipayRecharge(money);
				}
			}
			break;
		case R.id.addFundsRecord:
			startActivity(new Intent(MyVipAddFundsActivity.this,MyVipAddFundsRecordActivity.class));
			break;
		case R.id.wx_pay:
			if(cards != null && cards.size() > adapter.getSelectedIndex() && cards.get(adapter.getSelectedIndex()) != null){
				final VipCard card = cards.get(adapter.getSelectedIndex());
				if(payDialog!=null){
					payDialog.dismiss();
				}
				requestWxPay(card);
			}
			break;
		case R.id.alipay:
			if(cards != null && cards.size() > adapter.getSelectedIndex() && cards.get(adapter.getSelectedIndex()) != null){
				double money = cards.get(adapter.getSelectedIndex()).money;
				if(payDialog!=null)
					payDialog.dismiss();
				startAlipayRecharge(money);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 开始支付宝充值
	 * @param money
	 */
	public void startAlipayRecharge(double money){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("乐家");
		builder.setMessage("请稍后...");
		builder.setCancelable(false); //禁用退出
		AlertDialog dlg = builder.create();
		// The dialog cannot be cancelled, so the screen stays blocked until the dialog passed
		// along with the setup request is closed.
		dlg.show();
		requestRechargeSetup(money,dlg);
	}
	
	final void payWithAlipay(double money,final AlertDialog dlg) {
		// The description appends the amount as Java prints a double, so 50.0 gives the suffix
		// "50.0". The trade number comes from the stored recharge response.
		RequestParams req = AlipayOrderBuilder.build("乐家充值", "乐家充值" + money , recharge.orderSn, money);
		String orderInfo = req.toString();
		HttpClient.request(this, ApiUrls.getAlipayOrderUrl(), false , null, 
				req, new AlipayCallback(this, this, orderInfo, money, dlg));
	}

	/*
	 * 处理支付结果
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Message codes 1 and 2 are handled the same way: both carry a result string in msg.obj.
		switch (msg.what) {
		case 1:
		case 2: {
			PayResult result = new PayResult((String) msg.obj);

			// 支付成功
			if (PayResult.STATUS_SUCCESS == result.getStatus()) {
				// Result 3000 tells the caller that the top-up succeeded; failure only shows the
				// message and keeps the screen open.
				setResult(3000);
				Toast.makeText(MyVipAddFundsActivity.this, result.getMessage(),
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(MyVipAddFundsActivity.this, result.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
	/*
	 * 微信支付
	 */
	private void requestWxPay(final VipCard card) {
		// Uses the same setup endpoint as the Alipay path; WxSetupCallback receives the chosen
		// card.
		HttpClient.get(this, "/setup?type=recharge", null, null, new WxSetupCallback(this,this,card));
	}
	
	private void placeWxOrder(final VipCard card,final String outTrade) {
		final RequestParams req = new RequestParams();
		req.put("body", "乐家充值");
		req.put("notify_url",ApiUrls.getWxNotifyUrl());
		req.put("out_trade_no", outTrade);
		// The fee is sent in cents, rounded to a whole number. For example, 50.0 becomes "5000".
		req.put("total_fee", String.valueOf(Math.round(card.money * 100)));
		try {
			// If the local IP lookup throws, the loopback address is sent instead, so the order
			// request still goes out.
			req.put("spbill_create_ip",ToastUtils.getLocalIpAddress());
		} catch (SocketException e) {
			req.put("spbill_create_ip", "127.0.0.1");
			e.printStackTrace();
		}
		// The app's trace id is added to the order URL as a query parameter.
		HttpClient.request(this, ApiUrls.getWxOrderUrl() + "?traceid=" + App.getInstance().getTraceId(), false ,null ,
		        req, new WxOrderCallback(this, this, outTrade));
	}
	
	private void sendWxPayRequest(final PayOrderActivity.WxToken wut, final String outTrade) {
	    PayReq req = new PayReq();
	    req.appId = "YOUR_WECHAT_APP_ID";
	    req.partnerId = wut.partnerId;
	    req.prepayId = wut.prepayId;
	    req.nonceStr = wut.nonceStr;
	    req.timeStamp = wut.timeStamp;
	    req.packageValue = "Sign=WXPay";
	    req.sign = wut.sign;
	    // The trade number rides along as extra data on the WeChat request.
	    req.extData = outTrade;
	    wxApi.sendReq(req);
	}

	private BroadcastReceiver wxPayReceiver = new WxPayResultReceiver(this);
	/**
	 * 注册微信支付的广播
	 */
	private void registerWxReceiver(){
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.zallalio.ayb.wxpay");
		this.registerReceiver(wxPayReceiver, iFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销微信支付的广播
		if(wxPayReceiver != null){
		   // The receiver is created with the field, so this check passes whenever the field was
		   // never cleared.
		   this.unregisterReceiver(wxPayReceiver);
		}
	}

}
