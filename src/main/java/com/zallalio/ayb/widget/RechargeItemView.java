/*
 * Builds a transparent vertical item from the widget_recharge_item layout, with setters for the
 * title and subtitle text and getters for the icon, sub-icon and recharge views, which callers
 * fill themselves.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * 充值项视图
 */
public class RechargeItemView extends LinearLayout {
	// ========== UI 组件 ==========
	private ImageView iconImage;         // 主图标
	private TextView titleText;          // 标题文本
	private ImageView subIconImage;      // 副图标
	private TextView contentText;        // 副标题文本
	private TextView rechargeText;       // 充值文本

	public RechargeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The views are inflated and looked up here, so the getters and setters below can be used
		// as soon as construction finishes.
		initAttributes();
	}

	/**
	 * 获取主图标视图
	 */
	public ImageView getIconImageView() {
		return iconImage;
	}

	/**
	 * 获取副图标视图
	 */
	public ImageView getSubIconImageView() {
		return subIconImage;
	}

	/**
	 * 获取充值文本视图
	 */
	public TextView getRechargeTextView() {
		return rechargeText;
	}

	/**
	 * 设置标题文本
	 */
	public void setTitle(String title) {
		// Null becomes an empty string, so a null title clears the previous one rather than
		// keeping it.
		titleText.setText(title == null ? "" : title);
	}

	/**
	 * 设置副标题文本
	 */
	public void setContent(String content) {
		// Null or empty content hides the subtitle, and non-empty text shows it again.
		if (TextUtils.isEmpty(content)) {
			contentText.setVisibility(GONE);
		} else {
			contentText.setText(content);
			contentText.setVisibility(VISIBLE);
		}
	}

	private void initAttributes() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.TRANSPARENT);
		inflateViews();
	}

	/**
	 * 初始化视图组件
	 */
	private void inflateViews() {
		// Inflating with attachToRoot true makes findViewById below search this view's new
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_recharge_item, this, true);

		iconImage = (ImageView) findViewById(R.id.iv_icon);
		titleText = (TextView) findViewById(R.id.tv_title);
		subIconImage = (ImageView) findViewById(R.id.iv_subicon);
		contentText = (TextView) findViewById(R.id.tv_content);
		rechargeText = (TextView) findViewById(R.id.tv_recharge);
	}
}
