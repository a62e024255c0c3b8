/*
 * Second step of the clothes and shoe cleaning flow. It lists the items picked on the first step,
 * shows their total in a list footer along with an optional shipping-fee tip, and opens the
 * reservation screen. The items arrive as Clothse objects under "clothses". Before they are
 * forwarded, they are converted to WashItem objects under the same key. A 1101 result from the
 * reservation is passed up and closes this screen.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.ClothesListAdapter;
import com.zallalio.ayb.bean.Clothse;
import com.zallalio.ayb.bean.WashItem;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.util.MoneyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;

public class ClothesShoeCleanTwoActivity extends BaseActivity implements View.OnClickListener {

	@InjectExtra("project") private Project project;
	protected LayoutInflater inflater;
	private TextView totalView;
	private ListView listView;
	private View footerView;
	private Button nextButton;
	private List<Clothse> clothes = new ArrayList<Clothse>();
	private TextView  hintView;
	private ClothesListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_clothes_shoe_clean_two);
	}

	@Override
	protected void init() {
		setTitleText(project.getName());
		initTitleBar();
		// The list comes from the previous step's extras and is cast as-is. The adapter, the total
		// and goToReserve all read this same list.
		clothes = (List<Clothse>) getIntent().getExtras().getSerializable("clothses");
		inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.clothes_shoe_clean_two_lsitview_bottom, null);
		totalView = (TextView) footerView.findViewById(R.id.allmoney);
		hintView = (TextView) footerView.findViewById(R.id.hint);
		listView = (ListView) findViewById(R.id.listView);
		nextButton = (Button) findViewById(R.id.next_btn);
		// The footer is added before setAdapter so the total and hint rows are part of the list.
		listView.addFooterView(footerView);
		adapter = new ClothesListAdapter(clothes,this);
		listView.setAdapter(adapter);
		nextButton.setOnClickListener(this);
		totalView.setText(buildTotalText());
		// The hint keeps its layout text unless a non-empty "tips_shipping_fee" preference exists.
		String tips = PrefsHelper.getString(this, "tips_shipping_fee");
		if(!TextUtils.isEmpty(tips)) {
			hintView.setText(tips);
		}
	}


	@SuppressWarnings("unused")
	private SpannableString colorText(String str1,int color) {
		SpannableString sp = new SpannableString(str1);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(color));
		sp.setSpan(span, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			goToReserve();
			break;

		default:
			break;
		}
	}

	private void goToReserve() {
		Intent intent = new Intent(this,ReserveUnifyActivity.class);
		// The incoming extras are reused, so "project" and the other keys reach the reservation
		// screen. The "clothses" entry is replaced by the WashItem list below.
		Bundle bundle = getIntent().getExtras();
		// The reservation reads the items as WashItem.
		ArrayList<WashItem> items = new ArrayList<WashItem>();
		for (Clothse each : clothes) {
			WashItem item = new WashItem();
			item.setName(each.name);
			item.setUnit(each.unit);
			item.setPrice(each.price);
			item.setCount(each.count);
			items.add(item);
		}
		bundle.putSerializable("clothses", items);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1101 means the reservation finished, so the result is passed up and this step closes
		// too.
		switch (resultCode) {
		case 1101: 
			setResult(1101);
			finish();
			break;
		}
	}
	/**
	 * Items without an "actual" text add count × price to a running total. Items with one are
	 * listed as "actual × price" instead and are left out of that total. Example: 2 × 10 and 1 × 5
	 * with no actual text give 25. With one more item whose actual is "X" at price 8, the result
	 * is " ¥ " plus the formatted 25, then a newline, " + X × " and the formatted 8. If every item
	 * has actual text, the list lines are returned alone. An empty list gives "".
	 */
	private CharSequence buildTotalText() {
		double originalTotal = 0;
		StringBuffer actualTotal = new StringBuffer();
		for (int i = 0; i < clothes.size(); i++) {
			if (!TextUtils.isEmpty(clothes.get(i).actual)) {
				// From the second listed item on, each one starts on its own line with " + ".
				if(actualTotal.length() >0 ) {
					actualTotal.append("\n");
					actualTotal.append(" + ");
				}
				actualTotal.append(clothes.get(i).actual + " × " + MoneyUtils.format(clothes.get(i).price));
			} else {
				originalTotal += clothes.get(i).count * clothes.get(i).price;
			}
		}
		return (originalTotal > 0) ? (actualTotal.length()>0 ?  (" ¥ " + MoneyUtils.format(originalTotal) + "\n + " + actualTotal.toString())
                : (" ¥ " + MoneyUtils.format(originalTotal))) : actualTotal.toString();
	}

}
