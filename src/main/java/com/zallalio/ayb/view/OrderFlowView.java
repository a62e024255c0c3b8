/*
 * A LinearLayout holding four OrderFlowButtons, one per order stage, plus an info area and a
 * status area from order_flow_view. setValue checks the button whose index equals the given status
 * and unchecks the rest, and the constructor starts at STATUS_COMMIT_ORDER. addContent appends
 * views to the info area, putting a split line before each view after the first. hasContent tracks
 * this, and clearContent resets it together with the info area.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zallalio.ayb.R;

public class OrderFlowView extends LinearLayout {

	public static final int STATUS_COMMIT_ORDER = 0;
	public static final int STATUS_SEND_AUNTY = 1;
	public static final int STATUS_SERVICE_EVALUATE = 2;
	public static final int STATUS_SERVICE_OVER = 3;
    public static final int STATUS_EXTRA = 4;

    public static final int ORDER_TYPE_NORMAL = 0;
    public static final int ORDER_TYPE_SPECIAL = 1;

	/**
	 * Slots are indexed by the STATUS_ constants 0 to 3 and filled in initViews.
	 */
	private OrderFlowButton[] flowButtons = new OrderFlowButton[4];
	private final int buttonCount = 4;
	private LinearLayout infoLayout;
	private View statusLayout;
	public boolean hasContent = false;
	private LayoutInflater inflater;

	public OrderFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.order_flow_view, this, true);
		initViews();
		// This must follow initViews, because setValue dereferences every slot of flowButtons.
		setValue(STATUS_COMMIT_ORDER);
	}

	private void initViews() {
		flowButtons[STATUS_COMMIT_ORDER] = (OrderFlowButton) findViewById(R.id.commit_order_img);
		flowButtons[STATUS_SEND_AUNTY] = (OrderFlowButton) findViewById(R.id.send_aunty_img);
		flowButtons[STATUS_SERVICE_EVALUATE] = (OrderFlowButton) findViewById(R.id.service_evaluate_img);
		flowButtons[STATUS_SERVICE_OVER] = (OrderFlowButton) findViewById(R.id.service_over_img);
		infoLayout = (LinearLayout) findViewById(R.id.order_info_layout);
		statusLayout = findViewById(R.id.order_status_layout);
	}

	public void setFlowButtonBg(int res) {
		for (int i = 0; i < flowButtons.length; i++) {
			flowButtons[i].setImageBg(res);
		}
	}

	/**
	 * A value outside 0 to 3, such as STATUS_EXTRA or -1, matches no index, so all four buttons
	 * end up unchecked.
	 */
	public void setValue(int value) {
		for (int i = 0; i < buttonCount; i++) {
			if (i == value) {
				flowButtons[i].setCheck(true);
			} else {
				flowButtons[i].setCheck(false);
			}
		}
	}

	public void setHaveContext(boolean haveContext) {
		if (haveContext) {
			infoLayout.setVisibility(View.VISIBLE);
		} else {
			infoLayout.setVisibility(View.GONE);
		}
	}

	public void clearContent() {
		infoLayout.removeAllViews();
		hasContent = false;
	}

	/**
	 * Three calls give view, line, view, line, view. If infoLayout were emptied without
	 * clearContent, the stale flag would make the next view start with a stray line.
	 */
	public void addContent(View view) {
		if (hasContent) {
			addSplitLine();
		} else {
			hasContent = true;
		}
		LayoutParams itemLayoutParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		infoLayout.addView(view, itemLayoutParam);
	}

	public void setHaveStauts(boolean haveStatus) {
		if (haveStatus) {
			statusLayout.setVisibility(View.VISIBLE);
		} else {
			statusLayout.setVisibility(View.GONE);
		}
	}

	public void addSplitLine() {
		// Each split line is a full-width row 2 pixels high. It is inflated with no parent, so
		// only the params given here size it.
		LayoutParams splitParam = new LayoutParams(LayoutParams.MATCH_PARENT,
				2);
		infoLayout.addView(
				inflater.inflate(R.layout.order_item_detail_split_line, null),
				splitParam);
	}

    /**
     * Both known types currently set the same send-aunty title; any other type leaves the title
     * unchanged.
     */
    public void setOrderType(int orderType){
        switch (orderType){
            case ORDER_TYPE_NORMAL:
                flowButtons[STATUS_SEND_AUNTY].setTitle(getResources().getString(R.string.order_status_send_aunty));
                break;
            case ORDER_TYPE_SPECIAL:
                flowButtons[STATUS_SEND_AUNTY].setTitle(getResources().getString(R.string.order_status_send_aunty));
                break;
            default:
                break;
        }
    }
}
