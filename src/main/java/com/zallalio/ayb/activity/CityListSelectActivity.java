/*
 * Lets the user pick a city from a list and hands the choice back to the caller as a "city" extra
 * under result code 7000. In init, a default city is returned up front when the app has no city
 * set. The list is filled from the cities JsonParser already has, and a "/setup" request with type
 * "city" is sent only when that list is null or empty. After that request succeeds, the cities are
 * read again through JsonParser and the list is rebound.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.CityListAdapter;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.ui.Constants;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

public class CityListSelectActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;

	List<String> cities;
	private String selectedCity = "";
	private CityListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
	}

	@Override
	public void init() {
		setTitleText("选择城市");
		initTitleBar();
		// With no stored city, the default is marked as selected and already set as the result, so
		// closing without a tap still returns a city. Otherwise selectedCity stays "" and no row
		// is marked.
		if(TextUtils.isEmpty(App.getCity())) {
			selectedCity = Constants.DEFAULT_CITY;
			returnCity(selectedCity );
		}
		listView = (ListView)findViewById(R.id.city_list);
		cities = JsonParser.getCities(this);
		adapter = new CityListAdapter(this, this);
		adapter.setCities(cities);
		adapter.setSelectedCity(selectedCity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row only sets the result, so the activity stays open until it is
				// finished elsewhere.
				returnCity(cities.get(position));
			}
		});
		if(cities == null || cities.size() <= 0) {
			loadCities();
		} 
	}

	@Override
	public void onClick(View v) {
	}
	private void  loadCities() {
		RequestParams params = new RequestParams();
		params.put("type", "city");
		HttpClient.get(this, "/setup", null, params, new ResponseHandler(this) {

			@Override
			public boolean onSuccess(String res) {
				// The list is refreshed only while the activity is alive, so a late response does
				// not touch views of a finishing screen.
				if(!CityListSelectActivity.this.isFinishing()) {
					refreshList();
				}
				return super.onSuccess(res);
			}
		});
	}

	/**
	 * Re-reads the cities instead of parsing res, and sets the adapter again so the ListView
	 * redraws with the new list.
	 */
	final void refreshList() {
		cities = JsonParser.getCities(this);
		adapter.setCities(cities);
		adapter.setSelectedCity(selectedCity);
		listView.setAdapter(adapter);
	}

	private void returnCity(String city) {
		Intent data = new Intent();
		data.putExtra("city", city) ;
		setResult(7000, data) ;
	}
}
