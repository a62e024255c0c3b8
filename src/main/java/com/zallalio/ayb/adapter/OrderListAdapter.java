package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.List;

/**
 * 订单列表：项目、状态、时间、地址和按状态的操作按钮。
 * 每项 id 为 float_order_item（订单在同名 tag 下），操作按钮 id 为 order_operte（订单在 tag 里），点击都交给 listener。
 */
public class OrderListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Order> orders;
    private final View.OnClickListener listener;

    public OrderListAdapter(Context context, List<Order> orders, View.OnClickListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Order order = orders.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(30, 20, 30, 20);
        row.setId(R.id.float_order_item);
        row.setTag(R.id.float_order_item, order);
        row.setOnClickListener(listener);
        TextView title = new TextView(context);
        title.setText(MoneyUtils.nullToEmpty(order.type) + "  " + MoneyUtils.nullToEmpty(order.statusCopy));
        row.addView(title);
        TextView detail = new TextView(context);
        detail.setText(DateUtils.formatDateTime(order.orderTime) + "\n" + MoneyUtils.nullToEmpty(order.orderAddress));
        row.addView(detail);
        String action = actionOf(order.statusConst);
        if (action != null) {
            Button button = new Button(context);
            button.setId(R.id.order_operte);
            button.setTag(order);
            button.setText(action);
            button.setOnClickListener(listener);
            row.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    /**
     * 按钮文字，与 MyHistoryOrderActivity 的处理一一对应
     */
    private static String actionOf(String statusConst) {
        if ("new".equals(statusConst)) {
            return "取消订单";
        } else if ("assigned".equals(statusConst) || "washing".equals(statusConst)) {
            return "联系客服";
        } else if ("online_payment".equals(statusConst) || "washed".equals(statusConst)) {
            return "去支付";
        } else if ("wait_comment".equals(statusConst)) {
            return "去评价";
        } else if ("completed".equals(statusConst)) {
            return "分享";
        }
        return null;
    }
}
