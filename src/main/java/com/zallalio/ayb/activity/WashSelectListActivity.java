/*
 * Lists the wash items passed in through the optional "clothses" extra, under a header that shows
 * their total price and above a fixed footer. initViews hands the same list to the WashItemAdapter
 * and to PriceBinder.showTotalPrice. The header price is therefore worked out from the list as it
 * stands when the screen is built.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.WashItemAdapter;
import com.zallalio.ayb.bean.WashItem;
import com.zallalio.ayb.view.PriceBinder;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class WashSelectListActivity extends BaseActivity {

	@InjectView(R.id.listview)
	private ListView listView;
	@Inject
	LayoutInflater inflater;
	@InjectExtra(value = "clothses", optional = true)
	private List<WashItem> clothes = new ArrayList<>();

	private WashItemAdapter adapter;
	private View headerView;
	private TextView priceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wash_item_list);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitleText("\u8ba2\u5355\u8be6\u60c5");
		initTitleBar();
		adapter = new WashItemAdapter(this,clothes);
		headerView = inflater.inflate(R.layout.item_wash_show_head, null);
		priceView = (TextView) headerView.findViewById(R.id.price);
		// The header and footer are attached before setAdapter, because older ListView versions
		// refuse new header or footer views once an adapter is set.
		listView.addHeaderView(headerView);
		listView.addFooterView(inflater.inflate(R.layout.item_wash_show_footer,
				null));
		listView.setAdapter(adapter);
		PriceBinder.showTotalPrice(clothes, priceView);
	}

}
