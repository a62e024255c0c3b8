/*
 * Shows the user's balance and a paged, pull-to-refresh list of transaction records loaded from
 * "/paylog/". Records live in one list shared with the RecordAdapter. A refresh clears it and
 * restarts at the first page, load-more appends the next page, and ListLoader tracks page, page
 * size and total. Result code 3000 and pushes with act 4 reload setup data, and such a push also
 * reloads the records and shows its text in a dialog.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.RecordAdapter;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.bean.TransactionRecord;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.bean.UserVipStatus;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ListLoader;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.SpanUtils;
import com.zallalio.ayb.view.ListViewMoreButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener, ListLoader.LoadListener {

	@InjectView(R.id.back)
	private View backButton;

	@InjectView(R.id.pay)
	private View payButton;

	@InjectView(R.id.money)
	private TextView moneyText;

	@InjectView(R.id.listview)
	PullToRefreshListView listView;

	@InjectView(R.id.nomoney_hint)
	private View noMoneyHint;

	private RecordAdapter adapter;

	private ListViewMoreButton moreButton;

	private ListLoader loadHelper;

	private UserVipStatus vipStatus;

	/**
	 * Owned here and handed to the adapter, so clearing or appending changes what the list shows
	 * once notifyDataSetChanged runs.
	 */
	List<TransactionRecord> records = new ArrayList<TransactionRecord>();

	@Override
	protected void onCreate(Bundle paramBundle) {
		ActivityUtils.addActivity(this);
		super.onCreate(paramBundle);
		setContentView(R.layout.transaction_record_activity);
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		adapter = new RecordAdapter(this, records);
		listView.setAdapter(adapter);
		moreButton = new ListViewMoreButton(this);
		moreButton.setLoadHint("正在加载中...");
		moreButton.setNextHint("显示更多交易信息");
		loadHelper = new ListLoader(listView, this, this, moreButton);
		// Balance comes from a cached user status, not a request. vipStatus is parsed only when
		// "vip_cache" is non-empty; otherwise it stays null and null is passed to the add-funds
		// screen.
		showBalance(JsonParser.getUserStatus(this));
		String vipJson = PrefsHelper.getString(this, "vip_cache");
		if (!TextUtils.isEmpty(vipJson)) {
			vipStatus = JsonParser.parseVipStatus(vipJson);
		}
		loadRecords(true);
	}

	private void showBalance(UserStatus user) {
		moneyText.setText("");
		// The text is rebuilt from empty so repeated calls do not stack. The currency sign is
		// added even when user is null, with no amount after it, and a balance of -1 or below
		// shows as 0.
		moneyText.append(SpanUtils.getSizedText(this, "￥", 12));
		if (user != null) {
			if (user.getBalance() > -1) {
				moneyText.append(MoneyUtils.formatBalance(user.getBalance()) + "");
			} else {
				moneyText.append("0");
			}
		}
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		backButton.setOnClickListener(this);
		listView.getRefreshableView().setOnItemClickListener(new ItemClickListener(this));
		payButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay:
			startAddFunds();
			break;
		case R.id.back:
			finish();
		default:
			break;
		}
	}

	/** 充值 **/
	private void startAddFunds() {
		// The result comes back to onActivityResult, which looks only at the result code.
		if (App.checkLogin(this, 1)) {
			Intent intent = new Intent(this, AddFundsActivity.class);
			intent.putExtra("userVipStatus", vipStatus);
			startActivityForResult(intent, 0);
		}
	}

	/** 加载交易记录 **/
	private void loadRecords(boolean isRefresh) {
		// Page is advanced before the request, so offset = pageSize × (page − 1): with a page size
		// of 10, a refresh asks for offset 0 and the next load-more for offset 10.
		if (isRefresh) {
			loadHelper.page = 0;
		}
		loadHelper.page++;
		int offset = loadHelper.pageSize * (loadHelper.page - 1);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(loadHelper.pageSize));
		HttpClient.get(this, "/paylog/", null, params, new RecordLoadCallback(this, this, isRefresh));
	}

	/** 显示交易记录 **/
	private void showRecords(ApiResult result, boolean isRefresh) {
		// Old rows are cleared only once a response arrives. The empty hint follows the server's
		// total, not the rows loaded, and ListLoader is given the running row count plus this
		// page's count.
		loadHelper.total = JsonParser.parseTotal(result.getPageInfo());
		if (isRefresh) {
			records.clear();
		}
		if (0 == loadHelper.total) {
			noMoneyHint.setVisibility(View.VISIBLE);
		} else {
			noMoneyHint.setVisibility(View.GONE);
		}
		List<TransactionRecord> lists = JsonParser.parseTransactionRecords(result.getData());
		records.addAll(lists);
		adapter.setRecords(records);
		loadHelper.onLoaded(records.size(), lists.size());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		loadRecords(true);
	}

	@Override
	public void onLoadMore() {
		loadRecords(false);
	}

	public void refreshSetup() {
		if (App.getUser() != null) {
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			params.put("type", "order," + "coupon");
			params.put("employer_id", App.getUser().getId() + "");
			HttpClient.get(this, "/setup", null, params, new SetupCallback(this, null));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3000 is the result VipAddFundsActivity.handleMessage sets after a successful payment.
		switch (resultCode) {
		case 3000:
			refreshSetup();
			break;
		}
	}

	@Override
	public void onPush(Context context, Push push) {
		// Act 4 pushes are handled here; every other act goes to the base activity's handling.
		if (push.act == 4) {
			refreshSetup();
			loadRecords(true);
			showPushDialog(push);
		} else {
			super.onPush(context, push);
		}
	}

	private void showPushDialog(Push push) {// 显示推送内容对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(push.title);
		builder.setMessage(push.description);
		builder.setPositiveButton("确定", new DialogOkListener(this));
		builder.create().show();
	}
}
