/*
 * Shows one transaction record passed in the "TransactionRecord" intent extra: date, total, type
 * and, for orders, the order's address, time, optional fields and item lines. Type 0 with an
 * attached order is shown as an order; any other type is labelled as a recharge. When there is no
 * order to show, every order-only section is hidden, and empty optional values hide their whole
 * row rather than showing a blank.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.TransactionRecord;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ItemUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.SpanUtils;

import roboguice.inject.InjectView;

/**
 * 交易详情
 */
public class TransactionRecordDetailActivity extends BaseActivity {

	private TransactionRecord record;

	public TextView priceText;
	public TextView typeText;
	public TextView dateText;
	public TextView addressText;
	public TextView houseSizeText;
	public TextView frequencyText;
	public TextView cardText;
	public TextView remarkText;
	@InjectView(R.id.cardLayout)
	public LinearLayout cardLayout;
	public View itemsLayout;
	public View itemsContent;
	public TextView itemsName;
	public TextView itemsPrice;
	public TextView itemsCount;

	public TextView moneyText;

	@InjectView(R.id.remarkLayout)
	public LinearLayout remarkLayout;
	@InjectView(R.id.dateLayout)
	public LinearLayout dateLayout;
	@InjectView(R.id.addressLayout)
	public LinearLayout addressLayout;
	@InjectView(R.id.houseLayout)
	public LinearLayout houseLayout;
	@InjectView(R.id.frequencyLayout)
	public LinearLayout frequencyLayout;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.transaction_record_detail);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected void setupViews() {
		setTitleText("交易详情");
		initTitleBar();
		// The extra must be present, because record is dereferenced below without a null check.
		record = (TransactionRecord) getIntent().getSerializableExtra("TransactionRecord");
		typeText = (TextView) findViewById(R.id.type);
		dateText = (TextView) findViewById(R.id.date);
		addressText = (TextView) findViewById(R.id.address);
		houseSizeText = (TextView) findViewById(R.id.house_size);
		frequencyText = (TextView) findViewById(R.id.frequency);
		cardText = (TextView) findViewById(R.id.card);
		remarkText = (TextView) findViewById(R.id.remark);
		itemsLayout = findViewById(R.id.items_layout);
		itemsContent = findViewById(R.id.items_content);
		moneyText = (TextView) findViewById(R.id.money);
		itemsName = (TextView) findViewById(R.id.items_name);
		itemsPrice = (TextView) findViewById(R.id.items_price);
		itemsCount = (TextView) findViewById(R.id.items_count);

		// For order records this date is overwritten with the order time further down, so the add
		// time shows only for other records.
		dateText.setText(DateUtils.formatDateTime(record.getAddtime()));
		moneyText.setText("");
		moneyText.append("总计：");
		moneyText.append(SpanUtils.getColoredText(this, MoneyUtils.formatMoney(record.getMoney()), R.color.font_orange));
		moneyText.append("元");
		// Type 0 without an order leaves the type text as laid out and falls into the hiding
		// branch below.
		if (record.getType() == 0) {
			if (record.getOrder() != null) {
				typeText.setText(record.getOrder().type);
			}
		} else {
			typeText.setText("充值");
		}

		if (record.getType() == 0 && record.getOrder() != null) {
			addressText.setText(MoneyUtils.formatText(record.getOrder().order_address));
			dateText.setText(DateUtils.formatDateTime(record.getOrder().order_time));
			showOptionalField(houseLayout, houseSizeText, record.getOrder().area);
			showOptionalField(frequencyLayout, frequencyText, record.getOrder().frequency);
			showOptionalField(remarkLayout, remarkText, record.getOrder().order_remark);
			showOptionalField(cardLayout, cardText, record.getOrder().discount_money);
			// ItemUtils builds names, prices and counts from the same item list into three
			// separate text views; an empty or null list hides both item sections.
			if (record.getOrder().item != null && record.getOrder().item.size() > 0) {
				itemsName.setText(ItemUtils.getItemNames(record.getOrder().item));
				itemsPrice.setText(ItemUtils.getItemPrices(record.getOrder().item));
				itemsCount.setText(ItemUtils.getItemCounts(record.getOrder().item));
			} else {
				itemsLayout.setVisibility(View.GONE);
				itemsContent.setVisibility(View.GONE);
			}

		} else {
			addressLayout.setVisibility(View.GONE);
			houseLayout.setVisibility(View.GONE);
			frequencyLayout.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);
			cardLayout.setVisibility(View.GONE);
			itemsLayout.setVisibility(View.GONE);
			itemsContent.setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty value hides the whole row, label included; otherwise the value is shown
	 * after MoneyUtils.formatText.
	 */
	private void showOptionalField(View layout, TextView textView, String value) {
		if (!TextUtils.isEmpty(value)) {
			textView.setText(MoneyUtils.formatText(value));
		} else {
			layout.setVisibility(View.GONE);
		}
	}
}
