/*
 * Supplies SmartTabLayout with one TextView per pager page. Each shows the page title on a single
 * centred line at 14sp, in a colour that changes when the tab is selected.
 */
package com.zallalio.ayb.widget.order;

import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 订单页tab的样式：平分宽度，标题选中时为主题色
 */
public class OrderTabView implements SmartTabLayout.TabProvider {

    private static final int COLOR_SELECTED = 0xFFFF7800;
    private static final int COLOR_NORMAL = 0xFF666666;

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        TextView tabView = new TextView(container.getContext());
        CharSequence title = adapter.getPageTitle(position);
        // A null page title becomes an empty tab label.
        tabView.setText(title == null ? "" : title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // States are matched in order, so the selected entry must come before the empty catch-all;
        // reversed, every tab would keep the normal colour.
        tabView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        // Width 0 with weight 1 splits the strip's width equally among all the tabs.
        tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tabView;
    }
}
