/*
 * Shows recharge details in a white vertical panel: an account row, an amount row, and an optional
 * gift section made of a title and a flowing list of single-line labels. The gift section stays as
 * the inflated layout leaves it until setGiftTitle or setGiftList receives non-empty input.
 * setGiftList checks the title's visibility to decide its top margin, so the title should be set
 * first.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

import java.util.List;

/**
 * 充值信息视图
 */
public class RechargeInfoView extends LinearLayout {
	private ItemView accountItem;  // 账号项
	private ItemView moneyItem;    // 金额项

	private RelativeLayout giftLayout;      // 礼物布局
	private TextView giftTitle;             // 礼物标题

	private static final float GIFT_TEXT_SIZE = 10f;  // 礼物文字大小（sp）
	private DividedFlowLayout giftFlowLayout;  // 礼物流式布局

	public RechargeInfoView(Context context) {
		this(context, null);
	}

	public RechargeInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initViews runs for both constructors, since the one-argument constructor delegates here.
		initViews(context);
	}

	/**
	 * 初始化视图
	 */
	private void initViews(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		LayoutInflater.from(context).inflate(R.layout.widget_recharge_info, this, true);
		accountItem = (ItemView) findViewById(R.id.item_recharge_account);
		moneyItem = (ItemView) findViewById(R.id.item_recharge_money);
		giftLayout = (RelativeLayout) findViewById(R.id.layout_gift);
		giftTitle = (TextView) findViewById(R.id.tv_gift_title);
		giftFlowLayout = (DividedFlowLayout) findViewById(R.id.layout_flow_gifts);
	}

	/**
	 * 设置账号
	 */
	public void setAccount(String account) {
		accountItem.setContentText(account);
	}

	/**
	 * 设置金额
	 */
	public void setMoney(String money) {
		moneyItem.setContentText(money);
	}

	/**
	 * 设置礼物标题
	 */
	public void setGiftTitle(String title) {
		// A null or empty title changes nothing, so it cannot hide a title shown earlier.
		if (!TextUtils.isEmpty(title)) {
			giftTitle.setText(title);
			giftTitle.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置礼物列表
	 * @param gifts 礼物信息列表
	 * @param maxWidth 总宽度
	 * @param verticalDivided 垂直间距
	 */
	public void setGiftList(List<String> gifts, int maxWidth, int verticalDivided) {
		// A null or empty list leaves any labels from an earlier call in place.
		if (gifts != null && gifts.size() > 0) {
			// Old labels are removed before the width and spacing are applied, so the flow layout
			// holds only this call's labels.
			giftFlowLayout.removeAllViews();
			giftFlowLayout.setTotalWidth(maxWidth);
			giftFlowLayout.setVerticalSpacing(verticalDivided);
			for (String giftItem : gifts) {
				TextView giftTv = new TextView(getContext());
				giftTv.setText(giftItem);
				giftTv.setTextColor(getResources().getColor(R.color.theme_text_gray3));
				giftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, GIFT_TEXT_SIZE);
				// Each label stays on one line and ends with an ellipsis when it is too long for
				// the row.
				giftTv.setSingleLine();
				giftTv.setEllipsize(TextUtils.TruncateAt.END);
				giftFlowLayout.addView(giftTv);
			}
			giftFlowLayout.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(VISIBLE);
			// With no visible title, the list's top margin is set to zero so it sits at the top of
			// the gift section. A later setGiftTitle call does not restore that margin.
			if (giftTitle.getVisibility() != View.VISIBLE) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftFlowLayout.getLayoutParams();
				layoutParams.topMargin = 0;
				giftFlowLayout.setLayoutParams(layoutParams);
			}
		}
	}

}
