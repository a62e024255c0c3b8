/*
 * Lets the user choose a service address. When created, it hides the keyword bar and opens
 * ReserveAddressSelectActivityV2. That screen's result either closes this one (code 1101 with no
 * keyword typed) or fills the keyword box, centres the map web view on the chosen address and
 * lists the returned addresses. The final text goes back to the caller under "content" with result
 * code 100001. It comes either from the typed keywords, via the right title button, or from a
 * tapped address row.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.AddressListAdapter;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.view.CustomWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import roboguice.inject.InjectView;

/**
 * 预约阿姨的地址选取页
 * 
 */
@SuppressLint("DefaultLocale")
public class ReserveAddressSelectActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = ReserveAddressSelectActivity.class
			.getSimpleName();
	private ListView addressList;
	private TextView keywordsInput;
	private ImageView clearKeywordsButton;
	private Button searchButton;
	@InjectView(R.id.hint_keyword)	
	private TextView keywordHint;
	List<Address> allAddresses = new ArrayList<Address>();
	AddressListAdapter addressAdapter;
	private String city;
	@InjectView(R.id.back)	
	private ImageButton backButton;
	@InjectView(R.id.search_address)
	private View searchAddressView;
	@InjectView(R.id.keywords_layout)
	private View keywordsLayout;
	@InjectView(R.id.webview)
	CustomWebView mapWebView;
	List<Address> selectedAddresses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_select_activity);
	}

	@Override
	public void initViews() {
		setTitleText("选择小区");
		showBackButton();
		setRightButtonText("确定");
		city = App.getCity();
		addressList = (ListView) findViewById(R.id.listview);
		keywordsInput = (TextView) findViewById(R.id.keywords);
		clearKeywordsButton = (ImageView) findViewById(R.id.delete_keywords);
		searchButton = (Button) findViewById(R.id.search_btn);
		clearKeywordsButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// The activity is the adapter's click listener. Row taps arrive in onClick as
		// R.id.address_item, with the Address stored as a view tag under that same id.
		addressAdapter = new AddressListAdapter(this, this, addressList);
		addressList.setAdapter(addressAdapter);

		// A null result restores the full list, so the list starts from allAddresses.
		this.showSearchResults(null);
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
		keywordsInput.setOnKeyListener(new KeywordKeyListener(this));
		
		mapWebView.loadUrl("http://map.example/bdapi.html");
		mapWebView.setListener(new AddressWebCallback(this));
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		backButton.setOnClickListener(this);
		searchAddressView.setOnClickListener(this);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Simulates a tap on the search view, so the search screen opens right after creation. It
		// works only if the click listener is set by then.
		searchAddressView.performClick();
	}

	@Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();
		this.finishWithContent(keywordsInput.getText().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.search_address:
			keywordsLayout.setVisibility(View.GONE);
			Intent intent = new Intent(this,ReserveAddressSelectActivityV2.class);
			this.startActivityForResult(intent, 0x00);
			break;
		case R.id.delete_keywords:
			keywordsInput.setText("");
			break;
		case R.id.address_item:
			// The row's tag must hold an Address, and its address string becomes the result.
			Address address = (Address) v.getTag(R.id.address_item);
			this.finishWithContent(address.getAddress());
			break;
		}
	}

	private void showSearchResults(JSONObject result) {
		final String keyword = keywordsInput.getText().toString();
		// 无结果时还原列表
		if (result == null || TextUtils.isEmpty(keyword)) {
			this.restoreAllAddresses();
		} else {
			Log.d(TAG, result.toString());
			// The parsed addresses replace the list. The hint shows when parsing gives null or an
			// empty list.
			final List<Address> addresses = JsonParser.parseAddresses(result);
			addressAdapter.setAddresses(addresses);
			if (addresses != null && addresses.size() > 0) {
				keywordHint.setVisibility(View.GONE);
			} else {
				keywordHint.setVisibility(View.VISIBLE);
			}
		}
		addressAdapter.notifyDataSetChanged();
	}

	private void finishWithContent(String content) {
		Intent data = new Intent();
		data.putExtra("content", content);
		// This is the same code that onActivityResult accepts from the search screen.
		this.setResult(100001, data);
		this.finish();
	}

	private void restoreAllAddresses() {
		// The adapter gets a new list holding the same Address objects, so changes to the
		// adapter's list leave allAddresses as it was.
		List<Address> addresses = new ArrayList<Address>();
		addresses.addAll(allAddresses);
		Collections.copy(addresses, allAddresses);
		addressAdapter.setAddresses(addresses);
	}
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The keyword bar that was hidden before the search screen opened is shown again for every
		// result.
		keywordsLayout.setVisibility(View.VISIBLE);
		switch (resultCode) {
         case 1101:
        	 String keyword = keywordsInput.getText().toString().trim();
             // Result 1101 closes this screen only when no keyword is typed. With a keyword typed,
             // the user stays here.
             if(TextUtils.isEmpty(keyword)) this.finish();
             break;
         case 100001:
        	 Address address = (Address) data.getSerializableExtra("address");
        	 // The list comes from the "addresss" extra, which is separate from the single
        	 // "address" extra. The first row is marked as selected.
        	 selectedAddresses = (List<Address>) data.getSerializableExtra("addresss");
        	 if(address != null){
        		 this.showAddress(address);
        	 }
        	 if(selectedAddresses != null){
        		 addressAdapter.setAddresses(selectedAddresses);
        		 addressAdapter.setSelectedPosition(0);
        		 addressAdapter.notifyDataSetChanged();
        	 } 
			 break;
         default:
			 break;
		}
	}
	
	private void showAddress(Address address){
		keywordsInput.setText(address.getAddress());
		// Calls the page's addrEvent JavaScript function with longitude first, then latitude.
		mapWebView.loadUrl("javascript:addrEvent(" + address.getLng() + "," + address.getLat() + ")");
	}

}
