/*
 * A clickable tab made of an icon, a title and a hidden notice dot, inflated from a layout and
 * configured from XML attributes. Its checked flag switches both the icon and the title colour
 * between normal and selected resources. A click on a tab that needs login while no user is signed
 * in opens the login screen and leaves the selection alone. Otherwise an unchecked tab reports
 * itself to its listener, which is how a TabGroutButton moves the selection.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class TabRadioButton extends LinearLayout implements View.OnClickListener {

	private ImageView icon;
	private TextView title;
	private ImageView promitDot;

	private int normalIcon;
	private int selectIcon;
	private int normalColor = R.color.main_tab_button_normal;
	private int selectColor = R.color.main_tab_button_select;

	private boolean checked = false;
	private boolean loginRequired;

	private Context context;
	private OnTabRadioButtonCheckListener listener;

	public TabRadioButton(Context context) {
		super(context);
	}

	public TabRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.tab_button, this, true);
		setOrientation(LinearLayout.VERTICAL);
		initViews();
		// Attributes are read by position in the styleable array: 0 normal icon, 1 selected icon,
		// 2 title text, 3 initially checked, 4 login required. Missing icons fall back to the
		// launcher icon, and a missing title keeps the layout's text.
		TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.styleable.tab_button);
		normalIcon = array.getResourceId(0, R.drawable.ic_launcher);
		selectIcon = array.getResourceId(1, R.drawable.ic_launcher);
		int textId = array.getResourceId(2, -1);
		loginRequired = array.getBoolean(4, false);
		if (textId != -1) {
			title.setText(textId);
		}
		// Must run after initViews, because setChecked writes to icon and title.
		setChecked(array.getBoolean(3, false));
		array.recycle();
	}

	private void initViews() {
		icon = (ImageView) findViewById(R.id.icon);
		title = (TextView) findViewById(R.id.title);
		promitDot = (ImageView) findViewById(R.id.promit_dot);
		setOnClickListener(this);
	}

	public void showPromit() {
		promitDot.setVisibility(View.VISIBLE);
	}

	public void hidePromit() {
		promitDot.setVisibility(View.GONE);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Changes only the flag and the look; the listener is not notified from here.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (checked) {
			title.setTextColor(getResources().getColor(selectColor));
			icon.setImageResource(selectIcon);
		} else {
			title.setTextColor(getResources().getColor(normalColor));
			icon.setImageResource(normalIcon);
		}
	}

	@Override
	public void onClick(View v) {
		if (needLogin() && App.getUser() == null) {
			Intent intent = new Intent(this.context, LoginActivity.class);
			Bundle extras = new Bundle();
			extras.putInt("intent_code", 1);
			intent.putExtras(extras);
			if (context instanceof BaseActivity) {
				BaseActivity activity = (BaseActivity) context;
				activity.startActivity(intent);
			} else {
				context.startActivity(intent);
			}
			return;
		}
		// An already checked tab ignores the click. For an unchecked one the listener receives
		// true, and TabGroutButton.onCheckChanged is what then calls setChecked(true).
		if (!checked) {
			setChecked(checked);
			if (listener != null) {
				listener.onCheckChanged(this, checked ? false : true);
			}
		}
	}

	public void setOnTabRadioButtonCheckListener(OnTabRadioButtonCheckListener listener) {
		this.listener = listener;
	}

	public interface OnTabRadioButtonCheckListener {
		void onCheckChanged(TabRadioButton button, boolean isChecked);
	}

	public boolean needLogin() {
		return loginRequired;
	}
}
