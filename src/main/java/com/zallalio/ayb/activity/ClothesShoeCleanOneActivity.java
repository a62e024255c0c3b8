/*
 * Shows a two-group expandable list of dry-cleaning and shoe-washing items for the current city
 * and starts the second step with the items the user picked. loadClothes fills groupTitles and
 * groupChildren before the adapter is built, so the adapter and the expand loop both see the
 * finished groups. The requested clean type only decides which group comes first. The incoming
 * extras are forwarded along with the picked items and any price set through onPriceSelected. A
 * 1101 result from the next screen is passed up and closes this one.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.ClothesExpandableAdapter;
import com.zallalio.ayb.bean.Clothse;
import com.zallalio.ayb.bean.Project;
import com.zallalio.ayb.bean.ProjectPrice;
import com.zallalio.ayb.net.callback.PriceCallback;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.view.PriceBinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;

public class ClothesShoeCleanOneActivity extends BaseActivity implements
		View.OnClickListener, PriceCallback {

	/**
	 * Extra key for the clean type, which holds TYPE_CLOTHES (0) or TYPE_SHOES (1) and defaults to
	 * TYPE_CLOTHES when absent.
	 */
	public static final String CLEAN_TYPE = "clean_type";
	public static final int TYPE_CLOTHES = 0;
	public static final int TYPE_SHOES = 1;

	@InjectExtra("project") private Project project;
	protected LayoutInflater inflater;
	private Button submitButton;
	private ExpandableListView expandableListView;
	private ClothesExpandableAdapter adapter;
	private int cleanType = TYPE_CLOTHES;
	private List<String> groupTitles = new ArrayList<String>();
	private List<List<Clothse>> groupChildren = new ArrayList<List<Clothse>>();
	private String city;
	private TextView priceView;
	private ProjectPrice projectPrice;
	private View emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_clothes_shoe_clean);
		// An empty or missing "city" extra falls back to the app's city name.
		city = getIntent().getExtras().getString("city");
		if(TextUtils.isEmpty(city)) city = App.getCityName();
		cleanType = getIntent().getExtras().getInt(CLEAN_TYPE, TYPE_CLOTHES);
	}

	@Override
	protected void init() {
		setTitleText(project.getName());
		initTitleBar();
		inflater = LayoutInflater.from(this);
		submitButton = (Button) findViewById(R.id.reserve_submit);
		expandableListView = (ExpandableListView) findViewById(R.id.myExpandableListView);
		// FOCUS_BEFORE_DESCENDANTS lets the list take focus before controls inside its rows.
		expandableListView.setDescendantFocusability(ExpandableListView.FOCUS_BEFORE_DESCENDANTS);
		// This must run before the adapter is created, because the adapter gets these same two
		// lists and the loop below expands one group per title.
		loadClothes();
		adapter = new ClothesExpandableAdapter(groupTitles, groupChildren, this);
		expandableListView.setAdapter(adapter);
		for (int i = 0; i < groupTitles.size(); i++) {
			expandableListView.expandGroup(i);
		}
		submitButton.setOnClickListener(this);
	}

	private void loadClothes() {
		// Items are looked up by App.getCity() under the two project keys, not by the city field
		// read in onCreate.
		List<Clothse> clothes = JsonParser.getClothes(this, App.getCity(), "project_dry_cleaning");
		List<Clothse> shows = JsonParser.getClothes(this, App.getCity(), "project_wash_shoes");
		// When both lists are empty, the "not open" layout is added and no groups are added, so
		// the adapter is empty and no group gets expanded.
		if (clothes.size() == 0 && shows.size() == 0) {//没有衣物和鞋子分类时显示未开通页面
			getContentLayout().addView(getLayoutInflater().inflate(R.layout.is_not_open, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}else {
			// TYPE_SHOES puts the shoe group first. Any other value adds no groups at all.
			switch (cleanType) {
			case TYPE_CLOTHES:
				groupTitles.add("衣物干洗");
				groupTitles.add("鞋具洗护");
				groupChildren.add(clothes);
				groupChildren.add(shows);
				break;

			case TYPE_SHOES:
				groupTitles.add("鞋具洗护");
				groupTitles.add("衣物干洗");
				groupChildren.add(shows);
				groupChildren.add(clothes);
				break;
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reserve_submit:
			goToNextStep();
			break;

		default:
			break;
		}
	}

	private void goToNextStep() {
		// Nothing happens beyond a toast if no item was picked.
		List<Clothse> clothes = adapter.getSelectedClothes();
		if (clothes.size() <= 0) {
			ToastUtils.show(this, "请选择你的服务");
		} else {
			Intent intent = new Intent(this,ClothesShoeCleanTwoActivity.class);
			// Reusing the incoming extras carries "project" and the other keys on to the next
			// screen, and the picked items are added under "clothses".
			Bundle bundle = getIntent().getExtras();
			bundle.putSerializable("clothses", (Serializable) clothes);
			// "hint" is sent only after onPriceSelected has stored a price.
			if(projectPrice != null) {
				bundle.putSerializable("hint", projectPrice);
			}
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1101 from the next step is passed up the chain and this screen closes.
		switch (resultCode) {
		case 1101: 
			setResult(1101);
			finish();
			break;
		}
	}

	@Override
	public void onPriceSelected(ProjectPrice price) {
		this.projectPrice = price;
		PriceBinder.bind(priceView, price, this);
	}

}
