/*
 * Footer button for loading more list items that switches between a loading look and an idle look.
 * Callers first store the two hint strings, then call setStatus, which shows the progress bar with
 * the load hint or hides it with the next hint.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

public class ListViewMoreButton extends RelativeLayout {
	public final static int STATUS_LOADING = 0x01;
	public final static int STATUS_COMPLETE = 0x02;

	/**
	 * Stored before initView runs in both constructors, because initView inflates with it.
	 */
	private Context context;
	private ProgressBar progressBar;
	private TextView titleView;
	private String loadHint;
	private String nextHint;

	public ListViewMoreButton(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ListViewMoreButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.listview_more, this, true);
		progressBar = (ProgressBar) findViewById(R.id.listview_more_progressbar);
		titleView = (TextView) findViewById(R.id.listview_more_title);
	}

	/**
	 * Values other than the two STATUS constants are ignored and leave the view unchanged.
	 */
	public void setStatus(int status) {
		switch (status) {
		case STATUS_LOADING:
			showLoading();
			break;
		case STATUS_COMPLETE:
			hideLoading();
			break;

		default:
			break;
		}
	}

	/**
	 * The text is copied when this runs. If setLoadHint has not been called yet, the text is null;
	 * changing the hint later does not refresh a view that is already showing.
	 */
	private void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
		titleView.setText(loadHint);
	}

	private void hideLoading() {
		// GONE rather than INVISIBLE, so the title can take the freed space.
		progressBar.setVisibility(View.GONE);
		titleView.setText(nextHint);
	}

	public void setLoadHint(String loadHint) {
		this.loadHint = loadHint;
	}

	public void setNextHint(String nextHint) {
		this.nextHint = nextHint;
	}
}
