/*
 * Shows the user's recharge history as a paged pull-to-refresh list. loadPage works out the offset
 * from a page counter and requests one page of 10. handleRecords, which takes the parsed page and
 * the total count, then replaces or extends the shared records list. It also chooses between the
 * empty hint, a list with a "load more" footer, and a list without one.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.RechargeRecordAdapter;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 *
 */
public class MyVipAddFundsRecordActivity extends BaseActivity {
	//view
	PullToRefreshListView listView;
	View waitView;
	TextView moreOrders;
	ProgressBar footerProgress; // 加载更多时显示

	private View footerView;
	private TextView noDataHint;
	private View listBackground;
	private RechargeRecordAdapter adapter;
	private LayoutInflater inflater;

	/**
	 * Fixes both the request limit and the offset step; handleRecords still checks against a
	 * literal 10.
	 */
	private final int pageSize = 10; //每页10项
	/**
	 * Set to -1 until the first response arrives, after which it holds the server's total count.
	 */
	private long total = -1;
	int page = -1;
	private List<RechargeRecord> records = new ArrayList<RechargeRecord>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_add_funds_record);
	}
	@Override
	protected void initView() {
		setTitleText("充值记录");
		showBackButton();
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		
		waitView = findViewById(R.id.wait_view); 
		inflater = LayoutInflater.from(this);
		noDataHint = (TextView) findViewById(R.id.no_data_hint);
		footerView = inflater.inflate(R.layout.common_listview_footer_bottom, null); // 共用footer
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progressBar2);
		moreOrders = (TextView) footerView.findViewById(R.id.more_orders);
		
		listBackground = findViewById(R.id.listview_bg);
		
		adapter = new RechargeRecordAdapter(this,records);
		listView.setAdapter(adapter);
		listView.setVisibility(View.GONE);
		listView.setOnRefreshListener(new RecordRefreshListener(this));
		loadPage(true);
	}
	
	private void loadPage(final boolean refresh) {
		if(refresh){
			// A refresh resets the counter so the increment below gives page 0. For example,
			// refresh gives offset 0; the next load gives page 1 and offset 10.
			page = -1;
		}
		page++;
		int offset = page * pageSize;
		RequestParams params = new RequestParams();
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(pageSize));
		HttpClient.get(this, "/paylog/recharge", null, params, new RecordListCallback(this,this,refresh));
	}
	
	private void handleRecords(final Boolean refresh, final ApiResult result) {
		total = JsonParser.parseTotal(result.getData());
		// This local list hides the field of the same name; the field is reached through
		// this.records.
		List<RechargeRecord> records = JsonParser.parseRechargeRecords(result.getData());
		if(refresh){
			this.records.clear();
		}
		this.records.addAll(records);
		if (total == 0) {
			noDataHint.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			listBackground.setVisibility(View.GONE);
		} else if (total > 0 && total > this.records.size()) {
			showList();
			addFooter();
			setLoadMore(true);
		} else if (total > 0 && total <= this.records.size() || records.size() < 10) {
			showList();
			removeFooter();
			setLoadMore(false);
		}
	}
	
	private void setLoadMore(final boolean loadMore) {
		if (loadMore) {
			footerView.setOnClickListener(new RecordLoadMoreListener(this));
			// While more pages can be loaded, the footer spinner is hidden and a tap on the footer
			// starts the next load.
			footerProgress.setVisibility(View.GONE);
		} else {
			footerView.setOnClickListener(null);
		}
	}
	
	private void addFooter() {
		// Adds the footer only while the list has at most one footer, so repeated calls do not add
		// it twice.
		if (listView.getRefreshableView().getFooterViewsCount() <= 1) {
			listView.getRefreshableView().addFooterView(footerView);
		}
	}

	private void removeFooter() {
		// Mirrors addFooter's threshold, so this view is removed only when more than one footer is
		// present.
		if (listView.getRefreshableView().getFooterViewsCount() > 1) {
			listView.getRefreshableView().removeFooterView(footerView);
		}
	}

	private void showList() {
		listView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 充值记录
	 *
	 */
	public static class RechargeRecord{
		/**
		 * Holds the record's timestamp as a long, in whatever unit the parser stores.
		 */
		public long time; //时间戳
		public double amount;
	}
}
