/*
 * Shows an evaluation form for one order and posts the comment to the server. init takes the order
 * from the launching intent and gives the content layout to a CommentRequestHelper, which builds
 * the request parameters when the evaluate button is clicked. onCommentResult then updates the
 * order. Depending on the "where" extra read in onCreate, it either returns the order to the
 * caller with result code 9921 or opens the order detail screen.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.helper.CommentRequestHelper;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.ToastUtils;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {

	private Order order;
	/**
	 * Blocks repeat posts: clicks on the evaluate button are ignored while this is true.
	 */
	boolean submitting = false;
	private CommentRequestHelper evaluateHelper;

	public static final int CODE_COMMENT = 10000;
	public static final int CODE_COMMENT_EDIT = 10001;
	public static final int CODE_COMMENT_LIST = 10002;

	private int source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_item_evaluate_list);
		// Defaults to 100, so a caller that passes no "where" extra gets the order back as an
		// activity result.
		source = getIntent().getIntExtra("where", 100);
	}

	@Override
	protected void init() {
		showBackButton();
		setTitleText("评价");
		// getExtras() must hold a serializable "order", because the helper and every later post
		// use it.
		order = (Order) getIntent().getExtras().getSerializable("order");
		evaluateHelper = new CommentRequestHelper(getContentLayout(), order, this, this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.evaluate_btn :
				if (!submitting) {
					submitComment(order);
				}
				break;
			default :
				break;
		}
	}

	private void submitComment(final Order order) {
		RequestParams params = evaluateHelper.buildParams();
		HttpClient.post(this, String.format("/orders/%s/comment", order.orderId), null, params,
				new CommentResponseHandler(this, this, order));

	}

	/**
	 * On success a star value chosen by the good flag is written onto the order before listeners
	 * are notified. A source other than 100 or 101 leaves the screen open.
	 */
	private void onCommentResult(Order order, ApiResult result, boolean good) {
		if (result.isSuccess()) {
			if (good) {
				order.commentStar = 1;
			} else {
				order.commentStar = 5;
			}
			App.notifyDataChanged(null);
			switch (source) {
				case 100 :
					Intent intent = new Intent();
					intent.putExtra("order", order);
					setResult(9921, intent);
					finish();
					break;
				case 101 :
					ActivityUtils.startOrderDetail(this, order);
					finish();
					break;
			}

		} else {
			ToastUtils.show(this, "评价失败！");
		}
	}

}
