/*
 * Draws an assigned order's status into a container that it clears and rebuilds on each refresh.
 * The constructor draws once; setOrder only stores the new order, so refresh must follow to show
 * it. Text rows come first, then one call button per aunty, then the paid amount when it is above
 * zero. Last comes at most one of: a pay button, an evaluate button, or the user's own evaluation
 * text.
 */
package com.zallalio.ayb.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

/**
 * 已分配订单的状态：状态说明、服务时间和地址、阿姨；未支付时有支付按钮，已支付未评价时有评价按钮。
 * 按钮的点击交给 listener（pay、evaluate_order、call_aunty）。
 */
public class OrderStatusHelper {

    private final Activity activity;
    private final ViewGroup container;
    private final View.OnClickListener listener;
    /**
     * Fixed at construction. When true, the order counts as paid even if its payWay is 0.
     */
    private final boolean isPaid;
    private Order order;

    public OrderStatusHelper(Activity activity, View view, Order order, View.OnClickListener listener, boolean isPaid) {
        this.activity = activity;
        this.container = (ViewGroup) view;
        this.order = order;
        this.listener = listener;
        this.isPaid = isPaid;
        refresh();
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * 按当前订单重画
     */
    public void refresh() {
        container.removeAllViews();
        if (order == null) {
            return;
        }
        addText(MoneyUtils.nullToEmpty(order.statusCopy));
        addText("服务项目：" + MoneyUtils.nullToEmpty(order.type));
        addText("服务时间：" + DateUtils.formatDateTime(order.orderTime));
        addText("服务地址：" + MoneyUtils.nullToEmpty(order.orderAddress));
        if (order.aunties != null) {
            for (Aunty aunty : order.aunties) {
                Button call = addButton(R.id.call_aunty, "联系阿姨 " + MoneyUtils.nullToEmpty(aunty.getName()));
                // The Aunty is stored as the button's tag, so the shared listener can tell which
                // aunty was tapped.
                call.setTag(aunty);
            }
        }
        if (order.paid > 0) {
            addText("实付：¥" + MoneyUtils.format(order.paid) + " " + order.getPayWayString());
        }
        // Example: with isPaid false, payWay 0 and status "canceled", the pay button is skipped,
        // and since canceled is not a comment state, only existing evaluation text can appear.
        // With payWay 1, commentStar 0 and status "completed", the evaluate button is shown.
        boolean paid = isPaid || order.payWay != 0;
        if (!paid && !"canceled".equals(order.statusConst)) {
            addButton(R.id.pay, "支付");
        } else if (order.commentStar <= 0 && ("wait_comment".equals(order.statusConst)
                || "completed".equals(order.statusConst) || "online_payment".equals(order.statusConst))) {
            addButton(R.id.evaluate_order, "评价");
        } else if (!TextUtils.isEmpty(order.evaluateContent)) {
            addText("我的评价：" + order.evaluateContent);
        }
    }

    private void addText(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(30, 15, 30, 15);
        container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the button so the caller can attach a tag.
     */
    private Button addButton(int id, String text) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        container.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
