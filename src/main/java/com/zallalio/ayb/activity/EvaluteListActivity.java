/*
 * Lists customer evaluations of one employee in pages of ten, fetched from that employee's
 * comments endpoint with level "all". init builds the list with a tappable footer, keeps the list
 * hidden behind a progress bar and requests the first page. The response handler is given this
 * activity, and onDataLoaded then decides whether the footer stays. page, evaluates and totalCount
 * are package-visible state that drive each request and the footer decision.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.WorkerEvaluateAdapter;
import com.zallalio.ayb.bean.WorkerEvaluate;
import com.zallalio.ayb.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户评价
 *
 */
public class EvaluteListActivity extends BaseActivity  {   
	private final String tag = EvaluteListActivity.class.getSimpleName();
	private ListView listView;
	private TextView noDataView;
	protected LayoutInflater inflater;
	private WorkerEvaluateAdapter adapter;
	ProgressBar footerProgress;
	TextView moreText;
	ProgressBar loadingBar;
	/**
	 * The adapter is given this same list, and onDataLoaded compares its size with totalCount to
	 * decide whether more pages remain.
	 */
	List<WorkerEvaluate> evaluates = new ArrayList<WorkerEvaluate>();
	private String employeeId;
	private String level = "all";
	private long cursor = 0;
	private final int pageSize = 10;
	int page = 0;   
	long totalCount = 0;
    View footerView; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate_list);

	}

	@Override
	protected void init() {
		setTitleText("客户评价");
		showBackButton();
		employeeId =  getIntent().getExtras().getString("employeeId");
		inflater = LayoutInflater.from(this);
		// 列表相关的
		listView = (ListView) findViewById(R.id.listView);
		listView.setCacheColorHint(0);
		loadingBar = (ProgressBar) findViewById(R.id.progressBar);
		footerView = inflater.inflate(R.layout.listview_footer_bottom, null);
		listView.setCacheColorHint(0);
		noDataView = (TextView) findViewById(R.id.worker_evalute_no_data);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progressBar2);
		moreText = (TextView) footerView.findViewById(R.id.more_orders);
		listView.addFooterView(footerView);
		// The list stays hidden until a load result arrives, so only the progress bar shows during
		// the first request.
		listView.setVisibility(ListView.GONE);
		adapter = new WorkerEvaluateAdapter(this);
		adapter.setData(evaluates);
		listView.setAdapter(adapter);
		setLoadMoreListener();
       
		loadPage();
	}
	private void setLoadMoreListener() { 
		footerView.setOnClickListener(new LoadMoreClickListener(this));
	}


	/**
	 * 加载客户评价列表
	 */
	final void loadPage() {
		// Offset counts whole pages: page 2 with pageSize 10 requests items 20 to 29.
		int offset =page * pageSize;
		String url =String.format("/employees/%s/comments", employeeId);
		RequestParams params = new RequestParams();
		params.put("level", level);
		params.put("offset", String.valueOf(offset));
		params.put("limit", String.valueOf(pageSize));
		HttpClient.get(this, url, null, params, new EvaluateListResponseHandler(this,this));
	}

	final void showFooter(){
		moreText.setText("点击加载更多评价");
		if (evaluates.size() > 0) {
			listView.setVisibility(ListView.VISIBLE);
			moreText.setText("点击加载更多评价");
			moreText.setVisibility(TextView.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			setLoadMoreListener();
		}				
	}

	final void onDataLoaded(int fetchCount){
		loadingBar.setVisibility(View.GONE);
		// A totalCount of -1 hides the list and shows the no-data text instead.
		if (totalCount == -1) {
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		} else {
			// A page shorter than pageSize, say 7 items, is treated as the last one, so the footer
			// is removed.
			if (fetchCount < pageSize){
				listView.setVisibility(View.VISIBLE);										
				listView.removeFooterView(footerView);
			} else{
				// A full page still ends the list when the loaded count has reached totalCount,
				// for example 20 of 20. Otherwise the footer is reset to its tap-to-load state
				// with a fresh click listener.
				if (totalCount<=evaluates.size()) {
					footerView.setVisibility(View.GONE);
					listView.removeFooterView(footerView);
					listView.setVisibility(View.VISIBLE);	
				} else{
					listView.setVisibility(View.VISIBLE);
					moreText.setText("点击加载更多评价");
					moreText.setVisibility(TextView.VISIBLE);
					footerProgress.setVisibility(View.GONE);
					setLoadMoreListener();
				}
			}
		}
		// The adapter is given the list again and refreshed on every outcome, including the empty
		// case.
		adapter.setData(evaluates); 
		adapter.notifyDataSetChanged();
	}

	
}
