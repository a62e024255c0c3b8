/*
 * Shows the introductory guide as swipeable pages from a GuidePagerAdapter. A circle indicator
 * tracks the current page, and a start button is handled by GoStartClickListener.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.GuidePagerAdapter;
import com.zallalio.ayb.widget.viewpagerindicator.CirclePageIndicator;
import com.zallalio.ayb.widget.viewpagerindicator.PageIndicator;

import roboguice.inject.InjectView;

public class GuideActivity extends BaseActivity {

	@InjectView(R.id.pager)
	private ViewPager pager;
	@InjectView(R.id.go_start)
	private Button goStartButton;

	private GuidePagerAdapter pagerAdapter;
	private PageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		// The pager and button are wired only after setContentView, because RoboGuice injects
		// views once the content is set and they are null before that.
		pager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		goStartButton.setOnClickListener(new GoStartClickListener(this));
	}

}
