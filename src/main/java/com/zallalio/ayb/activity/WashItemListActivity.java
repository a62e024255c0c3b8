/*
 * Shows the line items of one order in a list, with a footer that holds the computed total. The
 * order comes in as a serializable intent extra under the key "order" and is saved to and restored
 * from instance state under the same key. initViews sets up the title bar, gives the order's items
 * to an OrderItemAdapter, inflates the footer and fills it through updateTotalPrice, then attaches
 * the footer and adapter to the list.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.OrderItemAdapter;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.util.MoneyUtils;

import roboguice.inject.InjectView;

public class WashItemListActivity extends BaseActivity {

	@InjectView(R.id.listview)
	private ListView listView;
	OrderItemAdapter adapter;
	LayoutInflater inflater;
	TextView footerView;
	private Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wash_show);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("order", order);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			order = (Order) savedInstanceState.get("order");
		}
	}
	@Override
	protected void initViews() {
		super.initViews();
		order = (Order) getIntent().getSerializableExtra("order");
		initTitleBar();
		setTitleText("\u8d26\u5355\u8be6\u60c5");
		inflater = LayoutInflater.from(this);
		adapter = new OrderItemAdapter(this, order.items);
		footerView = (TextView)inflater.inflate(R.layout.order_wash_show_footer, null);
		updateTotalPrice();
		// The footer is added before setAdapter because ListView on older platform versions
		// rejects addFooterView once an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
	}
	private void updateTotalPrice(){
		// A null or empty item list skips the whole block, so the footer keeps whatever text its
		// layout defines.
		if (order != null && order.items != null && order.items.size()>0) {
			double totalPrice = 0;
			for (int i = 0; i < order.items.size(); i++) {
				// Each row adds price times value parsed as a double: price 12.5 with value "2",
				// plus price 8 with value "1", gives 33.0. A non-numeric value makes
				// Double.valueOf throw NumberFormatException.
				totalPrice += order.items.get(i).price * Double.valueOf(order.items.get(i).value);
			}
			if (totalPrice != 0) {
				footerView.setText("\u603b\u4ef7 \uffe5"+MoneyUtils.formatPrice(totalPrice));
			}else {
				footerView.setText("\u5f85\u786e\u8ba4");
			}
		}
	}
}
