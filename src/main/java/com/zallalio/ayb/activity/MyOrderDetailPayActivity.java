/*
 * Shows one order that is waiting for payment or review, and passes the updated order back to the
 * screen that opened it. initView reads the order from the "order" intent extra and inflates the
 * assigned-status layout into order_info_layout. An OrderStatusHelper drives that layout and sends
 * its button clicks back here through onClick. Paying opens PayOrderActivity, and onActivityResult
 * turns that screen's result codes into an order refresh, a result for the caller, or closing this
 * screen. The order is also saved across activity recreation.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.helper.OrderCommitHelper;
import com.zallalio.ayb.helper.OrderStatusHelper;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.ActivityUtils;

import roboguice.inject.InjectExtra;

/**
 * 订单流水页面--待支付
 */
public class MyOrderDetailPayActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 从通知栏进入此页面
     */
    @InjectExtra(value = "push", optional = true)
    private boolean fromPush = false;

	protected LayoutInflater inflater;
	/**
	 * Stays null until showAssignedStatus runs, so code that runs before initView must not rely on
	 * it.
	 */
	private OrderStatusHelper statusHelper;
    private Order order;
	private LinearLayout infoLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_my_order_detail);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The Order is saved as a Serializable, so it must stay serializable for state saving to
		// work.
		outState.putSerializable("order", order);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null){
			order = (Order)savedInstanceState.get("order");
			// The helper is refreshed only if the layout was already built; otherwise the restored
			// order is kept for later use.
			if(order != null && statusHelper != null){
				statusHelper.setOrder(order);
				statusHelper.refresh();
			}
		}
	}
	
	@Override
	protected void initView() {
		showBackButton();//返回按钮
		setTitleText("支付与评价");
		// The order is read from the intent, not from saved state, so a recreated screen first
		// shows the intent's copy until onRestoreInstanceState replaces it.
		order = (Order)getIntent().getSerializableExtra("order");
		inflater = LayoutInflater.from(this);
		infoLayout = (LinearLayout) findViewById(R.id.order_info_layout);
		showOrder(order);
        if(fromPush){ //从通知栏进来
            // The caller gets result 9950 even if the user just presses back; returnOrderResult
            // later replaces it with 9921 once an updated order comes back.
            setResult(9950);
        }
	}
	/**
	 * 显示订单
	 */
	private void showOrder(Order order){
		showAssignedStatus(order);
	}
	
	/**
	 * 显示已分配状态
	 * @param order
	 */
	private void showAssignedStatus(Order order) {
		// Inflated without a parent, so the view gets its layout parameters from addContextView,
		// which fills the info layout.
		View view = inflater.inflate(R.layout.order_flow_status_assigned_new, null);
		addContextView(view);
		// Passing this activity as the listener routes the helper's pay, evaluate and call buttons
		// to onClick.
		statusHelper = new OrderStatusHelper(this, view, order,this,true);
	}

	/**
	 * 待评价点击
	 * @param order
	 */
	private void bindEvaluateClick(Order order) {
		container.setOnClickListener(new OrderPayClickListener(this,order));
	}
	
	RelativeLayout container;
	/**
	 * 显示确认订单状态
	 * @param order
	 */
	private void showCommitStatus(Order order) {
		final View commitOrderView = inflater.inflate(R.layout.order_flow_status_commit, null);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The grow-from-top animation is attached before the view is added, so it plays as the
		// view first appears.
		commitOrderView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_top_y));
		OrderCommitHelper commitHelper = new OrderCommitHelper(this,commitOrderView,order,this);
		commitHelper.init(true);
		container.addView(commitOrderView,layoutParams);
		commitOrderView.setOnClickListener(new CommitViewClickListener(this, commitOrderView, order));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.pay:
				startPay(order);
				break;
			case R.id.evaluate_order:
				ActivityUtils.startEvaluate(this, order, 100);
				break;
			case R.id.call_aunty:
				// The view's tag is expected to hold the Aunty; when it doesn't, the tap does
				// nothing.
				Aunty aunty = (Aunty) view.getTag();
				if (aunty != null) {
					ActionUtil.callPhone(this, aunty.getPhone());
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 支付订单
	 * @param order
	 */
	private void startPay(Order order) {
		Intent intent = new Intent(this, PayOrderActivity.class);
		intent.putExtra("order", order);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so results from the pay request (0) and the evaluate request
		// (100) are handled the same way.
		switch(resultCode){
		case 1101:
			setResult(1101);
			// Result 1101 is passed on to the caller before this screen closes.
			finish();
			break;
		case 5501:
			if(data != null){
				order = (Order) data.getSerializableExtra("order");
				statusHelper.setOrder(order);
				statusHelper.refresh();
				returnOrderResult();
			}
			// 没有 break，继续执行下一个分支
		case 9921:
            if(data != null) {
                order = (Order) data.getSerializableExtra("order");
                // When 5501 falls through to this block, the order is read from the same intent a
                // second time and set again, this time without a refresh.
                statusHelper.setOrder(order);
                returnOrderResult();
            }
			break;
        case 9950:
            finish();
            break;
		}
	}

    /**
     * 返回订单结果
     */
    private void returnOrderResult(){
        Intent intent = new Intent();
        intent.putExtra("order", order);
        // Result 9921 carries the latest order, so the caller can update its own copy.
        setResult(9921, intent);
    }
    
    /**
	 * 增加上下文
	 * @param view
	 */
	public void addContextView(View view) {
		// Both dimensions use MATCH_PARENT, so the status view fills order_info_layout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		infoLayout.addView(view,layoutParams);
	}
}
