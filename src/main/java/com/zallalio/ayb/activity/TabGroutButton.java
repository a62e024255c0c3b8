/*
 * Groups TabRadioButton children so that, after each change a child reports, exactly that child is
 * checked and the rest are not. Each added child registers this layout as its check listener, and
 * a selection is passed on to an optional OnTabSelectedListener.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabGroutButton extends LinearLayout implements TabRadioButton.OnTabRadioButtonCheckListener {

	private List<TabRadioButton> buttons = new ArrayList<TabRadioButton>();
	private OnTabSelectedListener listener;
	private TabRadioButton selectedButton;

	public TabGroutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		TabRadioButton button = (TabRadioButton) child;
		button.setOnTabRadioButtonCheckListener(this);
		buttons.add(button);
	}

	@Override
	public void onCheckChanged(TabRadioButton button, boolean isChecked) {
		// Buttons are matched by view id, so children sharing an id would all count as the clicked
		// one. The listener fires only if nothing was selected yet or the matching button was not
		// already checked.
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).getId() == button.getId()) {
				if (selectedButton == null || !buttons.get(i).isChecked()) {
					buttons.get(i).setChecked(true);
					if (listener != null)
						listener.onTabSelected(button);
				}
				selectedButton = buttons.get(i);
			} else
				buttons.get(i).setChecked(false);
		}

	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnTabSelectedListener {
		void onTabSelected(TabRadioButton button);
	}
}
