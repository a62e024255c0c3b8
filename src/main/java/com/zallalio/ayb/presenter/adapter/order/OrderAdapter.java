/*
 * Renders order shells into ListView cards from item_order, recycling convertView and looking up
 * each field on every call. The shown list is the adapter's own copy: setData replaces it,
 * appendData extends it, and getLastOrderId reads its tail as the paging cursor. Clicks go to
 * three optional listeners that are read at click time, so they may be set after binding, and a
 * missing one makes the click do nothing. An order's action code decides both the button's text,
 * in getActionText, and what a tap does, in onAction, so the two switches must be kept in step.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Current orders, one card each: service, state, time, address and amount, the first hero's
 * benefit when there is one, and one action button chosen by the order's action code. The card
 * opens the order; the button pays, cancels, comments, confirms receipt or calls service.
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * Receives taps on the card and on the hero benefit line.
     */
    public interface OrderItemClickListener {
        void onItemClicked(String orderId);

        void onHeroBenefitClick(String url, String title);
    }

    /**
     * Receives the two payment actions, advance payment and full payment.
     */
    public interface OrderPayListener {
        void prepay(OrderShell shell);

        void pay(OrderShell shell);
    }

    /**
     * Receives the remaining button actions.
     */
    public interface OrderActionListener {
        void callService();

        void comment(OrderShell shell);

        void cancel(OrderShell shell);

        void received(OrderShell shell);
    }

    private final PresenterDisplay display;
    private final LayoutInflater inflater;
    /**
     * Never null, because setData turns null into an empty list.
     */
    private List<OrderShell> orders = new ArrayList<>();

    private OrderItemClickListener itemClickListener;
    private OrderPayListener payListener;
    private OrderActionListener actionListener;

    public OrderAdapter(PresenterDisplay display, Context context) {
        this.display = display;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPayListener(OrderPayListener payListener) {
        this.payListener = payListener;
    }

    public void setOnActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Replaces the orders; null empties the list.
     */
    public void setData(List<OrderShell> orders) {
        // A copy, so appendData can add to it without changing the caller's list.
        this.orders = orders != null ? new ArrayList<>(orders) : new ArrayList<OrderShell>();
        notifyDataSetChanged();
    }

    public void appendData(List<OrderShell> orders) {
        if (orders != null) {
            // Appends to the adapter's copy, never to the list given to setData.
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    /**
     * Id of the last order shown, "" when there is none; the next page starts after it.
     */
    public String getLastOrderId() {
        // Scans from the end and skips shells whose order or id is null; if the last two shells
        // have no id, the third from last supplies the cursor.
        for (int i = orders.size() - 1; i >= 0; i--) {
            OrderDto order = orders.get(i).order;
            if (order != null && order.getId() != null) {
                return order.getId();
            }
        }
        // An empty string rather than null when no order has an id, including when the list is
        // empty.
        return "";
    }

    /**
     * Same cursor as getLastOrderId, for the history list.
     */
    public String getLastID() {
        return getLastOrderId();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderShell getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the first bind inflates; a recycled card keeps its old texts and listeners until
        // they are overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order, parent, false);
        }
        TextView txtScodeName = (TextView) convertView.findViewById(R.id.txtScodeName);
        TextView txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
        TextView txtSvcTime = (TextView) convertView.findViewById(R.id.txtSvcTime);
        TextView txtAddr = (TextView) convertView.findViewById(R.id.txtAddr);
        TextView txtExpense = (TextView) convertView.findViewById(R.id.txtExpense);
        TextView txtBenefit = (TextView) convertView.findViewById(R.id.txtBenefit);
        TextView btnAction = (TextView) convertView.findViewById(R.id.btnAction);

        final OrderShell shell = orders.get(position);
        final OrderDto order = shell.order;
        // Every field and both click listeners are reset, so a recycled card neither shows nor
        // acts on the order it held before.
        if (order == null) {
            txtScodeName.setText(null);
            txtStatus.setText(null);
            txtSvcTime.setText(null);
            txtAddr.setText(null);
            txtExpense.setText(null);
            txtBenefit.setVisibility(View.GONE);
            btnAction.setVisibility(View.GONE);
            btnAction.setOnClickListener(null);
            convertView.setOnClickListener(null);
            return convertView;
        }
        txtScodeName.setText(order.getScodeName());
        txtStatus.setText(order.getStatusName());
        txtSvcTime.setText(DateUtils.formatTime((long) order.getSvcTime()));
        txtAddr.setText(order.getAddr());
        txtExpense.setText(MoneyUtils.format(order.getExpense(), "%s元"));

        // The benefit comes from the first hero that has one; later heroes are ignored.
        final HeroDto.BenefitAyi benefit = getBenefit(shell);
        if (benefit != null) {
            txtBenefit.setVisibility(View.VISIBLE);
            txtBenefit.setText(benefit.getTitle());
            txtBenefit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The benefit's details are passed as the url argument and its title as
                        // the title.
                        itemClickListener.onHeroBenefitClick(benefit.getDetails(), benefit.getTitle());
                    }
                }
            });
        } else {
            // Hidden, so a listener left from a previous order cannot be tapped.
            txtBenefit.setVisibility(View.GONE);
        }

        String actionText = getActionText(order.getAction());
        // A null text hides the button, and a GONE view receives no clicks, so the listener set
        // below only fires for codes that getActionText knows.
        btnAction.setVisibility(actionText != null ? View.VISIBLE : View.GONE);
        btnAction.setText(actionText);
        // The listener captures this shell and its order; rebinding a recycled card replaces the
        // old listener.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(shell, order.getAction());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(order.getId());
                }
            }
        });
        return convertView;
    }

    private static HeroDto.BenefitAyi getBenefit(OrderShell shell) {
        // Null heros means no benefit; null shells or heroes inside the list are skipped.
        if (shell.heros == null) {
            return null;
        }
        for (HeroShell heroShell : shell.heros) {
            if (heroShell != null && heroShell.hero != null && heroShell.hero.getBenefitAyi() != null) {
                return heroShell.hero.getBenefitAyi();
            }
        }
        return null;
    }

    /**
     * Button text of an action code; null hides the button.
     */
    private static String getActionText(int action) {
        switch (action) {
            // Both cancel codes share one label, and onAction sends both to cancel.
            case OrderDto.ACTION_PREPAY_CANCEL:
            case OrderDto.ACTION_CANCEL:
                return "取消订单";
            case OrderDto.ACTION_COMMENT:
                return "去评价";
            case OrderDto.ACTION_COMMENTED:
                return "查看评价";
            case OrderDto.ACTION_PAY:
                return "去支付";
            case OrderDto.ACTION_CALL:
                return "联系客服";
            case OrderDto.ACTION_PREPAY:
                return "预支付";
            case OrderDto.ACTION_GOODS_RECEIVE:
                return "确认收货";
            // Any other code hides the button; onAction ignores such codes too.
            default:
                return null;
        }
    }

    private void onAction(OrderShell shell, int action) {
        switch (action) {
            // Payment codes go to the pay listener, and every other known code goes to the action
            // listener.
            case OrderDto.ACTION_PREPAY:
                if (payListener != null) payListener.prepay(shell);
                break;
            case OrderDto.ACTION_PAY:
                if (payListener != null) payListener.pay(shell);
                break;
            case OrderDto.ACTION_PREPAY_CANCEL:
            case OrderDto.ACTION_CANCEL:
                if (actionListener != null) actionListener.cancel(shell);
                break;
            case OrderDto.ACTION_COMMENT:
            // A commented order calls comment, the same call used for an order still waiting for a
            // comment.
            case OrderDto.ACTION_COMMENTED:
                if (actionListener != null) actionListener.comment(shell);
                break;
            case OrderDto.ACTION_CALL:
                // Calling service takes no order.
                if (actionListener != null) actionListener.callService();
                break;
            case OrderDto.ACTION_GOODS_RECEIVE:
                if (actionListener != null) actionListener.received(shell);
                break;
            default:
                break;
        }
    }
}
