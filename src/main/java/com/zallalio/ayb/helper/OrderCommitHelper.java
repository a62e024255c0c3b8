/*
 * Renders an order's summary as rows of text into a container that it clears and refills on each
 * draw. The constructor draws the collapsed form, and setExpanded stores the flag and redraws.
 * init can also be called directly. init shows the full form when either its argument or the
 * stored flag is true, so init(false) after setExpanded(true) still shows everything.
 */
package com.zallalio.ayb.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 待受理和已取消订单的内容：订单号、项目、时间、地址、备注。
 * 展开时多一个联系客服的按钮，点击交给 listener（call_service_btn）。
 */
public class OrderCommitHelper {

    private final Activity activity;
    private final ViewGroup container;
    private final Order order;
    private final View.OnClickListener listener;
    private boolean expanded = false;

    public OrderCommitHelper(Activity activity, View view, Order order, View.OnClickListener listener) {
        this.activity = activity;
        // The view must be a ViewGroup; otherwise the cast throws ClassCastException.
        this.container = (ViewGroup) view;
        this.order = order;
        this.listener = listener;
        init(false);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        init(expanded);
    }

    /**
     * showAll 为 true 时显示全部内容
     */
    public void init(boolean showAll) {
        // Clearing first stops repeated calls from stacking duplicate rows. A null order leaves
        // the container empty.
        container.removeAllViews();
        if (order == null) {
            return;
        }
        addText(MoneyUtils.nullToEmpty(order.statusCopy));
        addText("订单号：" + order.orderId);
        addText("服务项目：" + MoneyUtils.nullToEmpty(order.type));
        addText("服务时间：" + DateUtils.formatDateTime(order.orderTime));
        if (showAll || expanded) {
            // The address and its detail are joined with no separator between them.
            addText("服务地址：" + MoneyUtils.nullToEmpty(order.orderAddress)
                    + MoneyUtils.nullToEmpty(order.orderAddressDetail));
            addText("备注：" + MoneyUtils.nullToEmpty(order.orderRemark));
            // A new button is made on each redraw, and the listener is attached to it again each
            // time.
            Button button = new Button(activity);
            button.setId(R.id.call_service_btn);
            button.setText("联系客服");
            button.setOnClickListener(listener);
            container.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addText(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(30, 15, 30, 15);
        container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
