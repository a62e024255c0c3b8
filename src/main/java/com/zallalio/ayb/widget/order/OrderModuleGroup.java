/*
 * Rebuilds a vertical stack of OrderModuleView children from an OrderModules bean, one child per
 * module. Each child gets its module's title, subtitle, colour, header listener, layout manager,
 * decoration and adapter.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zallalio.ayb.model.bean.order.OrderModule;
import com.zallalio.ayb.model.bean.order.OrderModules;

/**
 * Module Group
 *
 */

public class OrderModuleGroup extends LinearLayout {


    Context context;


    public OrderModuleGroup(Context contxt) {
        this(contxt, null);
    }

    public OrderModuleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setModules(OrderModules modules) {
        // Old children are removed first, so a null or empty input leaves the group empty.
        removeAllViews();
        if (modules == null || modules.getDatas().isEmpty()) {
            return;
        }
        for (OrderModule orderModule : modules.getDatas()) {
            OrderModuleView moduleView = new OrderModuleView(context);
            moduleView.setTitle(orderModule.getTitle());
            moduleView.setSubTitle(orderModule.getSubTitle());
            // A theme colour of -1 means none is set, and the view keeps its default colour.
            if (orderModule.getThemeColor() != -1) {
                moduleView.setThemeColor(orderModule.getThemeColor());
            }
            moduleView.setHeadClickListener(orderModule.getListener());
            if (orderModule.getLayoutManager() != null) {
                moduleView.setLayoutManager(orderModule.getLayoutManager());
            }
            if (orderModule.getItemDecoration() != null) {
                moduleView.setItemDecoration(orderModule.getItemDecoration());
            }
            // Without content or an adapter, the module view is still added, but showContent is
            // not called, so the view keeps its empty layout.
            if (orderModule.getContent() == null || orderModule.getContent().getAdapter() == null) {
                //空布局
            } else {
                moduleView.setAdapter(orderModule.getContent().getAdapter());
                moduleView.showContent();
            }
            addView(moduleView);
        }
    }

}
