/*
 * Makes a row of TabButtons behave like a radio group. Every child added, whether from XML or in
 * code, goes through addView, which registers this group as the button's listener and records it.
 * When a button reports a selection, the group unchecks every other recorded button and forwards
 * the selected one to its own OnTabGroupListener.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部按钮tab.
 *
 * @see TabButton
 */
public class TabGroup extends LinearLayout implements TabButton.OnTabButtonListener {

    private OnTabGroupListener tabGroupListener;

    private List<TabButton> tabButtons;

    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabButtons = new ArrayList<TabButton>();
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TabButton; any other view type makes this cast throw.
        TabButton button = (TabButton) child;
        button.setOnTabButtonListener(this);
        tabButtons.add(button);
    }

    @Override
    public void onTabSelected(TabButton tabButton) {
        for (TabButton b : tabButtons) {
            // Buttons are matched by view id, so each TabButton needs a distinct id for the others
            // to be unchecked. The listener is called once for each recorded button whose id
            // matches.
            if (b.getId() == tabButton.getId()) {
                if (tabGroupListener != null) {
                    tabGroupListener.onTabSelected(tabButton);
                }
            } else {
                b.setChecked(false);
            }
        }
    }

    public void setOnTabGroupListener(OnTabGroupListener tabGroupListener) {
        this.tabGroupListener = tabGroupListener;
    }

    public interface OnTabGroupListener {
        public void onTabSelected(TabButton tabButton);
    }
}
