/*
 * Runs the recharge screen: it lists VIP cards and lets the user pay for the selected one by
 * Alipay, by WeChat Pay, or by an in-person request that the server records for administrator
 * review. Cards come from the "card" config cache through loadCards, and fetchCards refreshes that
 * cache from /cards for users who are not VIP. Both online payments first GET /setup?type=recharge
 * to get an order number into the shared recharge field, then ask the server to sign the order.
 * Alipay runs PayTask on a worker thread and reports through handler to handleMessage. The WeChat
 * path sends a PayReq, and the screen closes when the "com.zallalio.ayb.wxpay" broadcast arrives.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.alipay.sdk.app.PayTask;
import com.zallalio.ayb.ApiConfig.ApiUrls;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.VipCardAdapter;
import com.zallalio.ayb.pay.AlipayOrderBuilder;
import com.zallalio.ayb.pay.PayResult;
import com.zallalio.ayb.bean.Recharge;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.bean.UserVipStatus;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.http.JsonHttpResponseHandler;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class AddFundsActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	public final static String TAG = AddFundsActivity.class.getSimpleName();
    private ListView listView;
    private VipCardAdapter fundsAdapter;
    /**
     * Null until a /setup?type=recharge call succeeds; sendAlipayOrder reads its orderSn, so it
     * must be filled before that method runs.
     */
    Recharge recharge;
    private LayoutInflater inflater;
    private View headView;
    private View footerView;
    private TextView recordText;
    private Button payButton;
    private Button addMoneyButton;
    /**
     * Made visible by applyVipStatus when an in-person request is pending, and hidden again by the
     * add_money button.
     */
    View applyingView;
    /**
     * Rebuilt on every pay click; each payment branch in onClick dismisses it before starting its
     * request.
     */
    private PayDialog payDialog;
    private UserVipStatus vipStatus;
    /**
     * Read once in init. While it is null the pay dialog never opens and fetchCards is not called.
     */
    private UserStatus userStatus;
    ProgressDialog progressDialog;
    private IWXAPI wxApi;
    
	/**
	 * Built while the activity is constructed on the main thread, so messages posted from the
	 * Alipay worker thread are handled on the UI thread.
	 */
	Handler handler = new Handler(this);

    /**
     * 商品列表
     */
    private List<VipCard> vipCards = new ArrayList<VipCard>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityUtils.addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
    }

    @Override
    protected void init() {
    	setTitleText("充值");
		initTitleBar();
    	userStatus = JsonParser.getUserStatus(this);
        inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.activity_add_funds_headview, null);
        footerView = inflater.inflate(R.layout.activity_add_funds_footer, null);
        recordText = (TextView) headView.findViewById(R.id.addFundsRecord);
        listView = (ListView) findViewById(R.id.listview);
        payButton = (Button) findViewById(R.id.pay);
        addMoneyButton = (Button) findViewById(R.id.add_money);
        applyingView = findViewById(R.id.applying);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerView);
        listView.addHeaderView(headView);
        fundsAdapter = new VipCardAdapter(this, this);
        listView.setAdapter(fundsAdapter);
        if(App.getUser() != null){
        	recordText.setText(App.getUser().getPhone());
        }
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The same app id string is used again as PayReq.appId in sendWxPayRequest; the two must
        // match.
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Registered here and unregistered in onDestroy, so init must have run before the activity
        // is destroyed.
        registerPayReceiver();
        // Cached cards are shown at once. A network refresh follows only for a known non-VIP user,
        // with its failure toast enabled.
        loadCards();
        if(userStatus != null){
	        if(!userStatus.isVip()){
	        	fetchCards(true);
	        }
        }
        // 1 * 10 evaluates to 10.
        setPageCode(1 * 10);
    }

    
    
    @Override
	protected void bindListeners() {
		super.bindListeners();
		payButton.setOnClickListener(this);
		addMoneyButton.setOnClickListener(this);
		recordText.setOnClickListener(this);
	}

	private void loadCards() {
        String jsonString = JsonParser.getCachedConfig(this, App.getConfigKey(), "card");
        // An empty cache only shows a toast. Parsing still goes ahead with that empty string, so
        // whatever parseVipCards returns for it is what gets shown.
        if (TextUtils.isEmpty(jsonString)) {
            ToastUtils.showToast(this, "未能加载配置信息，请退出程序重新进入。");
        }
        vipCards = JsonParser.parseVipCards(jsonString);
        showCards();
    }

    private void submitCardOrder(final VipCard vipCard) {
    	RequestParams params = new RequestParams();
        // The card type is sent as a string, so type 3 is sent as "3".
        params.put("type", "" + vipCard.type);
    	HttpClient.post(this, "/cards", null, params, new JsonHttpResponseHandler(this){

			@Override
			public void onFailure(Throwable error, String content) {
				error.printStackTrace();
				ToastUtils.showNetworkError(AddFundsActivity.this);
			}

			@Override
			public void onSuccess(final int statusCode , ApiResult response) {
                // Only status 200 shows the success toast and updates the pending banner; any
                // other code gives no feedback.
                if (statusCode == 200) {
                	ToastUtils.showToast(AddFundsActivity.this, "申请成功，等待管理员审核。");
                	applyVipStatus(response);
                }
			}
    		
    	});
	}
    
    /**
     * showLoding decides whether toasts appear. The response is written to the card cache and
     * then loadCards reads it, so this screen is refreshed.
     */
    private void fetchCards(final boolean showLoding){
    	HttpClient.get(this, "/cards", null, null, new JsonHttpResponseHandler(this){

			@Override
			public void onFailure(Throwable error, String content) {
				if(showLoding){
				ToastUtils.showNetworkError(AddFundsActivity.this);
				}
			}

			@Override
			public void onSuccess(int statusCode, ApiResult response) {
				if (statusCode == 200) {
                	// Saved under the same config key and "card" name that loadCards reads, so the
                	// refresh shows up on this screen.
                	JsonParser.saveCache(response, App.getConfigKey(), "card");
                	loadCards();
                }
			}
    		
    	});
    }
    
    private void applyVipStatus(ApiResult response){
    	vipStatus = JsonParser.parseUserVipStatus(response.getData());
    	// The pending banner appears only when the user is not VIP yet and the returned status is
    	// 0; every other combination leaves it unchanged.
    	if(vipStatus != null && userStatus != null && !userStatus.isVip() && vipStatus.status == 0){
    		applyingView.setVisibility(View.VISIBLE);
    	}

    }
    /**
     * 充值业务
     * @param money 金额
     */
    public void startRecharge(double money) {
        // The dialog cannot be cancelled by the user. It stays up until requestRecharge fails or
        // sendAlipayOrder's request gets an answer.
        final AlertDialog aDialog = new AlertDialog.Builder(this).create();
        aDialog.setTitle("家政服务");
        aDialog.setMessage("请稍后...");
        aDialog.setCancelable(false);
        aDialog.show();
        requestRecharge(money, aDialog);
    }
    
    private void requestRecharge(final double money, final AlertDialog aDialog){
    	HttpClient.get(this, "/setup?type=recharge", null, null, new JsonHttpResponseHandler(this){

			@Override
			public void onFailure(Throwable error, String content) {
                ToastUtils.showNetworkError(AddFundsActivity.this);
                aDialog.dismiss();
				
			}

			@Override
			public void onSuccess(int statusCode, ApiResult response) {
				// Overwrites the shared recharge field before sendAlipayOrder reads
				// recharge.orderSn, so these two steps must keep this order. The status code is
				// not checked here.
				recharge = JsonParser.parseRecharge(JsonParser.parseData(response.getData()));
				sendAlipayOrder(money, aDialog);
			}
    		
    	});
    }
    
    private void showCards(){
    	listView.setVisibility(View.VISIBLE);
    	payButton.setVisibility(View.VISIBLE);
    	fundsAdapter.setCards(vipCards);
    	fundsAdapter.notifyDataSetChanged();
    }

    @Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pay:
			// Each branch that reads a card first checks that the list exists, that the selected
			// position is below its size, and that the card there is not null.
			if (vipCards != null && vipCards.size() > fundsAdapter.getSelectedPosition() && vipCards.get(fundsAdapter.getSelectedPosition()) != null) {
	            double money = vipCards.get(fundsAdapter.getSelectedPosition()).money;
	         	// The dialog receives this activity; the wx_pay, alipay and shangmen cases below
	         	// each dismiss it before starting their path.
	         	payDialog = new PayDialog(this, this);
	            if(payDialog != null && userStatus != null){
	                payDialog.showPayOptions(getRootLayout(), userStatus, vipCards.get(fundsAdapter.getSelectedPosition()));
	            }
	        }
			break;
		case R.id.add_money:
			applyingView.setVisibility(View.GONE);
			break;
		case R.id.addFundsRecord:
			startActivity(new Intent(this,MyVipAddFundsRecordActivity.class));
			break;
		case R.id.wx_pay:
			if (vipCards != null && vipCards.size() > fundsAdapter.getSelectedPosition() && vipCards.get(fundsAdapter.getSelectedPosition()) != null) {
                VipCard vipCard = vipCards.get(fundsAdapter.getSelectedPosition());
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                prepareWxPay(vipCard);
            }
			break;
		case R.id.alipay:
			if (vipCards != null && vipCards.size() > fundsAdapter.getSelectedPosition() && vipCards.get(fundsAdapter.getSelectedPosition()) != null) {
	            double money = vipCards.get(fundsAdapter.getSelectedPosition()).money;
	            if (payDialog != null) {
	                payDialog.dismiss();
	            }
	            startRecharge(money);
	        }
			break;
		case R.id.shangmen:
			if (vipCards != null && vipCards.size() > fundsAdapter.getSelectedPosition() && vipCards.get(fundsAdapter.getSelectedPosition()) != null) {
                VipCard vipCard = vipCards.get(fundsAdapter.getSelectedPosition());
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                submitCardOrder(vipCard);
            }
			break;
		}
	}
    
    final void sendAlipayOrder(double money, final AlertDialog aDialog) {
        // The body text ends with the amount as Java prints a double, so a money value of 100.0
        // gives "家政服务充值100.0". The order number comes from recharge, which requestRecharge has
        // just filled.
        RequestParams params = AlipayOrderBuilder.buildParams("家政服务充值", "家政服务充值" + money, recharge.orderSn, money);
        HttpClient.sendRequest(this, ApiUrls.getAlipaySignUrl(), false, null, params, new JsonHttpResponseHandler(this) {
            @Override
            public void onFailure(Throwable error, String content) {
                ToastUtils.showNetworkError(AddFundsActivity.this);
                aDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, ApiResult response) {
            	// The wait dialog is dismissed on any answer, before the status code is checked.
            	aDialog.dismiss();
                if (statusCode == 200) {
                    final String payInfo = response.getData();
                    // The Alipay call blocks, so it runs on its own thread and reports back through the handler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(AddFundsActivity.this);
                            String result = alipay.pay(payInfo);
                            Message msg = new Message();
                            // what = 2 lands in handleMessage, where cases 1 and 2 share the same
                            // result handling.
                            msg.what = 2;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // On Alipay success the screen sets result code 3000 and finishes; on any other status it
        // only shows the message. Returning false lets the Handler's own handleMessage run as
        // well, which does nothing for a plain Handler.
        switch (msg.what) {
            case 1:
            case 2:
                PayResult payResult = new PayResult((String) msg.obj);
                if (PayResult.STATUS_SUCCESS == payResult.getResultStatus()) {
                    setResult(3000);
                    Toast.makeText(this, payResult.getMessage(), Toast.LENGTH_SHORT).show();
                    this.finish();
                } else {
                    Toast.makeText(this, payResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        return false;
    }
    
    private void prepareWxPay(final VipCard vipCard){
    	
		HttpClient.get(this, "/setup?type=recharge", null, null, new JsonHttpResponseHandler(this){

			@Override
			public void onFailure(Throwable error, String content) {
                ToastUtils.showNetworkError(AddFundsActivity.this);
				
			}

			@Override
			public void onSuccess(int statusCode, ApiResult response) {
				// Uses the same setup call as the Alipay path, but passes the order number
				// straight on instead of reading the field later.
				recharge = JsonParser.parseRecharge(JsonParser.parseData(response.getData()));
				requestWxPrepay(vipCard, recharge.orderSn);
			}
    		
    	});
    	
    }

    private void requestWxPrepay(final VipCard vipCard, final String tradeNo) {
        RequestParams params = new RequestParams();
        params.put("body", "家政服务充值");
        params.put("notify_url", ApiUrls.getWxNotifyUrl());
        params.put("out_trade_no", tradeNo);
        // 微信支付金额单位分
        params.put("total_fee", String.valueOf(Math.round(vipCard.money * 100)));
        try {
            params.put("spbill_create_ip", ToastUtils.getLocalIpAddress());
        } catch (SocketException e) {
            params.put("spbill_create_ip", "127.0.0.1");
            e.printStackTrace();
        }

        // App.getUser() is dereferenced here, so this path expects a logged-in user.
        HttpClient.sendRequest(this, ApiUrls.getWxPrepayUrl() + "?traceid=" + App.getUser().getTraceId(), false, null, params, new JsonHttpResponseHandler(this) {
            @Override
            public void onFailure(Throwable error, String content) {
                ToastUtils.showNetworkError(AddFundsActivity.this);
            }
            @Override
            public void onSuccess(int statusCode, ApiResult response) {
                if (statusCode == 200) {
                    String encodedToken = response.getData();
                    // The response data is parsed into a WxToken. If parsing yields null,
                    // sendWxPayRequest sends nothing and the user gets no message.
                    sendWxPayRequest(JsonParser.parseWxToken(encodedToken), tradeNo);
                }
            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq. packageValue is the fixed "Sign=WXPay" that
     * the WeChat SDK expects for app payments, and extData carries the trade number along with the
     * request.
     */
    private void sendWxPayRequest(final PayOrderActivity.WxToken token, String tradeNo) {
        if (token != null) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = token.partnerId;
            request.prepayId = token.prepayId;
            request.nonceStr = token.nonceStr;
            request.timeStamp = token.timeStamp;
            request.packageValue = "Sign=WXPay";
            request.sign = token.sign;
            request.extData = tradeNo;
            wxApi.sendReq(request);
        }
    }
    
    private void registerPayReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.zallalio.ayb.wxpay");
        this.registerReceiver(payResultReceiver, filter);
    }
    
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}};

		@Override
		protected void onDestroy() {
			super.onDestroy();
			if(payResultReceiver != null){
			this.unregisterReceiver(payResultReceiver);
			}
		}
}
