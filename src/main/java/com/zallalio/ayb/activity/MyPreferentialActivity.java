/*
 * Lists the user's coupons in a pull-to-refresh list whose header can show one promotional event.
 * The "switch" extra picks the mode. In mode 111 the list is filtered by service project,
 * reservation time and city, the exchange-code box is hidden, and tapping a coupon returns it to
 * the caller. In any other mode the box for exchanging a code is shown. loadCoupons sends the list
 * request and, in most cases, the event request. Their callback objects receive this activity, and
 * refreshView draws whatever the fields preferentials, event and hasEvent hold at that moment.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.PreferentialAdapter;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.bean.PreferentialEvent;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.SetLink;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class MyPreferentialActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The value 110 only applies if injection leaves the field unset. Only 111 is checked anywhere
	 * in this class, so any other value gives the browse layout.
	 */
	@InjectExtra("switch")
	private int mode = 110;
	@InjectView(value=R.id.about_app_url)
	private SetLink aboutUrlLink;
	@InjectView(value=R.id.about_app_weibo)
	private SetLink aboutWeiboLink;
	@InjectView(value=R.id.about_app_weixin)
	private SetLink aboutWeixinLink;
	@InjectView(value=R.id.convert_edit)
	private EditText convertEdit;
	@InjectView(value=R.id.convert_btn)
	private Button convertButton;
	@InjectView(value=R.id.no_data)
	private View noDataView;
	@InjectView(value=R.id.duihuan_layout)
	private View exchangeLayout;
	@InjectView(value=R.id.listview)
	private PullToRefreshListView listView;
	private View headerView;
	private View headerEventView;
	private PreferentialAdapter adapter;
	/**
	 * Read from the intent only in mode 111 and sent as filters on the coupon request.
	 */
	private String reserveTime, serviceProject;

    // HeaderView 的布局参数
    private AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_preferential);
		loadCoupons();
        // The requests are sent first, then the loading indicator is shown; refreshView hides it
        // again.
        showLoading();
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText("我的优惠劵");
		showBackButton();
		setRightButton("使用说明", this);
        // The number passed in is the index where the text color changes: here the first 5
        // characters get one color and the rest get the other.
        aboutUrlLink.getLeftText().setText(buildColoredText(getString(R.string.about_us_url),5));
		aboutWeiboLink.getLeftText().setText(buildColoredText(getString(R.string.weibo_zallalio),5));
		aboutWeixinLink.getLeftText().setText(buildColoredText(getString(R.string.weixin_subscribe_account),6));

		// Inflated against the list without attaching it, so the parent's layout type is used; the
		// explicit headerParams then replace the result.
		headerView = getLayoutInflater().inflate(
				R.layout.preferential_select_head, listView, false);

		headerView.setLayoutParams(headerParams);

		headerEventView = headerView.findViewById(R.id.header_event);
		headerTextView = headerView.findViewById(R.id.header_text);
		// The header is added here, before refreshView sets any adapter on the list.
		listView.getRefreshableView().addHeaderView(headerView);
		if (mode == 111) {
			setTitleText("可用优惠劵");
			reserveTime = getIntent().getStringExtra("reserve_time");
			serviceProject = getIntent().getStringExtra("service_project");
			exchangeLayout.setVisibility(View.GONE);
			// The header text is shown only in selection mode, where the exchange box is hidden.
			headerTextView.setVisibility(View.VISIBLE);
		} else {
			exchangeLayout.setVisibility(View.VISIBLE);
			headerTextView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		aboutUrlLink.setOnClickListener(this);
		aboutWeiboLink.setOnClickListener(this);
		aboutWeixinLink.setOnClickListener(this);
		convertButton.setOnClickListener(this);
		listView.setOnRefreshListener(new PreferentialRefreshListener(this));
	}
	
	@Override
	protected void openCouponHelp() {
		// Opens the coupon instructions in EventActivity with sharing turned off.
		super.openCouponHelp();
		Intent intent = new Intent(this, EventActivity.class);
		intent.putExtra("url", "http://m.lejia.example/coupon");
		intent.putExtra("title", "优惠券说明");
		intent.putExtra("isHaveShare", false);
		startActivity(intent);
	}

	/**
	 * hasEvent: 是否有活动
	 */
	boolean hasEvent, loading = false, refreshing = false;

	PreferentialEvent event;
	/**
	 * A shared list: the list callback fills it, exchanged coupons are put at its front, and every
	 * adapter built here wraps this same instance.
	 */
	List<Preferential> preferentials = new ArrayList<Preferential>();
	
    final void loadCoupons() {
    	// Stays null outside mode 111, so the list request then carries no filter parameters.
    	RequestParams params = null;
    	if(mode == 111) {
    		params = new RequestParams();
    		params.put("status", "0");
    		params.put("keyword", serviceProject);
    		params.put("service_time", reserveTime);
    		params.put("city", App.getCity());
		}
		HttpClient.get(this, "/v1/coupons/index", null, params, new CouponListCallback(this, this));
		// In mode 111 with a project other than "project_cleaning", the event request is skipped
		// and the event state is cleared. In mode 111 with "project_cleaning", or in browse mode,
		// the event is fetched.
		if(mode == 111 && !"project_cleaning".equals(serviceProject)) {
			loading = true;
			hasEvent = false;
			event = null;
		} else {
			HttpClient.get(this, "/v1/coupons/weixin", null, null, new WeixinSubscribeCallback(this, this));
		}
	}
    
    final void refreshView() {
		hideLoading();
		listView.onRefreshComplete();
		// The event block in the header follows hasEvent alone, even when event is null.
		if (hasEvent) {
			headerEventView.setVisibility(View.VISIBLE);
		} else {
			headerEventView.setVisibility(View.GONE);
		}
		if (event != null && headerView != null) {
			TextView tv = (TextView) headerView.findViewById(R.id.channels);
			TextView summary = (TextView) headerView.findViewById(R.id.summary);
			TextView tvtype = (TextView) headerView.findViewById(R.id.type);
			TextView tvget = (TextView) headerView.findViewById(R.id.get_preferential);
			if (tv != null) {
				// An empty activity name hides its row. Empty description or name fields keep
				// whatever text the layout already has.
				if (TextUtils.isEmpty(event.getActivity())) {
					tv.setVisibility(View.GONE);
				} else {
					tv.setVisibility(View.VISIBLE);
					tv.setText(event.getActivity());
				}
			}
			if (summary != null && !TextUtils.isEmpty(event.getDesc())) {
				summary.setText(event.getDesc());
			}
			if (tvtype != null && !TextUtils.isEmpty(event.getName())) {
				tvtype.setText(event.getName());
			}
			
			if (tvget != null) {
				tvget.setOnClickListener(new PreferentialFooterClickListener(this));
			}
		}
		if (preferentials != null) {
			// A new adapter is built on every refresh rather than notifying the old one.
			adapter = new PreferentialAdapter(preferentials, this, this, listView.getRefreshableView());
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		}
		// The empty-state view appears only when there are no coupons and no event. This method
		// never hides it again; only a successful exchange does.
		if (preferentials.size() <= 0 && !hasEvent) {
			((View) noDataView).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	private SpannableString buildColoredText(String str, int color){
		// The second argument is a character index, not a color. For example, with 5 on a
		// 12-character string, characters 0–4 get text_color_a and 5–11 get text_color_b. The
		// index must not exceed the string length.
		SpannableString builder = new SpannableString(str);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_a)), 0, color,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_b)), color, builder.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	private View headerTextView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_app_weixin:
			ActionUtil.openWeixin(this);
			break;
		case R.id.about_app_weibo:
			ActionUtil.openUrl(this, "http://weibo.com/lejia");
			break;
		case R.id.about_app_url:
			ActionUtil.openUrl(this, "http://www.lejia.example");
			break;
		case R.id.right_button_text:
			openCouponHelp();
			break;
		case R.id.convert_btn:
			exchangeCode();
			break;

		case R.id.preferential_item:
			// Taps on coupon items do nothing outside selection mode. The item's tag under
			// preferential_item_tag is expected to hold its Preferential.
			if (mode == 111) {
				returnPreferential((Preferential) v
						.getTag(R.id.preferential_item_tag));
			}
			break;
		default:
			break;
		}
	}

	private void exchangeCode() {
		// The code is trimmed, so input made only of spaces counts as empty: a toast is shown and
		// no request is sent.
		String code = convertEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ToastUtils.showToast(this, "请输入兑换码！");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("code", code);
		HttpClient.post(this, "/v1/coupons/exchange/", null, params, new ExchangeCallback(this, this));
	}
	
	final void handleExchangeResult(ApiResult result){
		if (result.isSuccess()) {
			convertEdit.setText("");
			List<Preferential> list = JsonParser.parsePreferentials(result.getData());
			// Newly exchanged coupons go to the top of the list. The toast reports how many were
			// added, for example "…获得2张…" for two.
			preferentials.addAll(0, list);
			ToastUtils.showToast(this, "兑换成功，获得" + list.size() + "张优惠劵");
			adapter = new PreferentialAdapter(preferentials, this, this, listView.getRefreshableView());
			listView.setAdapter(adapter);
			((View) noDataView).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			ToastUtils.hideKeyboard(this);
		} else {
			ToastUtils.showToast(this, result.getMessage());
		}
	}

	private void returnPreferential(Preferential preferential) {
		Intent intent = new Intent();
		intent.putExtra("preferential", preferential);
		// Result 9000 gives the chosen coupon back to the caller under the "preferential" extra.
		setResult(9000, intent);
		finish();
	}
	
}
