/*
 * Backs a ListView with a mixed list of month orders and mall orders, picking the layout for each
 * row from the element's class. Rows live in the adapter's own list: setData copies the given one,
 * addData appends, and clear and removeItem shrink it, with each change rebinding the whole list.
 * Both row kinds capture their position at bind time for their callbacks, and every change
 * triggers a full rebind that refreshes those positions. Delete on a month row goes to
 * OrderItemListener with the order number, and on a mall row to OnDeleteListener with the position
 * only.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.widget.order.MonthOrderItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows of two kinds, told apart by their class: a month order
 * (MonthOrderDetailEntity.DatasBean) shows as a MonthOrderItemView with a delete icon; a mall order
 * (UserOrderDto) shows its record with a delete button. A tap on a month order goes to the
 * OrderItemListener; mall order taps are left to the list's own item click.
 */
public class OrderListAdapter extends BaseAdapter {

    /**
     * Callbacks for month rows: a tap on the row and a tap on its delete icon.
     */
    public interface OrderItemListener {
        void monthItemClick(MonthOrderDetailEntity.DatasBean data, int position);

        void deleteItemClick(String orderSN, int position);
    }

    /**
     * Callback for the mall row's delete button.
     */
    public interface OnDeleteListener {
        void onDeleteItem(int position);
    }

    private static final int TYPE_MONTH = 0;
    private static final int TYPE_MALL = 1;

    /**
     * Holds either element kind, and is never null because setData maps null to an empty list.
     */
    private List<Object> datas = new ArrayList<>();
    private OrderItemListener itemListener;
    private OnDeleteListener onDeleteListener;

    public void setItemListener(OrderItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setData(List<?> datas) {
        // Copied, so addData and removeItem do not change the caller's list.
        this.datas = datas != null ? new ArrayList<Object>(datas) : new ArrayList<Object>();
        notifyDataSetChanged();
    }

    public void addData(List<?> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions, such as a stale one after the list shrank, are ignored.
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two types declared, the ListView hands each getView a convertView only of the same
        // type, so getMallView never receives a MonthOrderItemView and getMonthView never receives
        // a mall row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a UserOrderDto is treated as a month order, and getMonthView casts
        // it to DatasBean, so only those two classes can be bound.
        return datas.get(position) instanceof UserOrderDto ? TYPE_MALL : TYPE_MONTH;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_MALL) {
            return getMallView(position, convertView, parent);
        }
        return getMonthView(position, convertView, parent);
    }

    private View getMonthView(final int position, View convertView, ViewGroup parent) {
        // A convertView of any other class is replaced with a new view.
        MonthOrderItemView itemView = convertView instanceof MonthOrderItemView
                ? (MonthOrderItemView) convertView : new MonthOrderItemView(parent.getContext());
        final MonthOrderDetailEntity.DatasBean bean = (MonthOrderDetailEntity.DatasBean) datas.get(position);
        itemView.setCanDelete(true);
        itemView.setTvOrderId(bean.getOrderSN());
        // The newer status name is used when present, and the older one is the fallback when it is
        // null.
        itemView.setTvOrderState(bean.getStatusV2Name() != null ? bean.getStatusV2Name() : bean.getStatusName());
        itemView.setTvServeName(bean.getScodeName());
        itemView.setTvServeTime(bean.getSvcTime());
        itemView.setTvServeAddress(bean.getAddr());
        itemView.setTvServeNum(bean.getSvcAmt());
        itemView.setTvServeMoney(bean.getExpense());
        itemView.setTvServeHero(bean.getServiceHero());
        itemView.setMonthDeleteItmeClickListener(new MonthOrderItemView.OnDeleteClickListener() {
            @Override
            public void onDeleteClick() {
                if (itemListener != null) {
                    // The position is the one bound here; removeItem rebinds every row after a
                    // removal, so the positions held by these listeners are refreshed.
                    itemListener.deleteItemClick(bean.getOrderSN(), position);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.monthItemClick(bean, position);
                }
            }
        });
        return itemView;
    }

    private View getMallView(final int position, View convertView, ViewGroup parent) {
        // Reused views come only from the mall type, so the ids below are those of
        // item_mall_order_list.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_order_list, parent, false);
        }
        TextView txtScodeName = (TextView) convertView.findViewById(R.id.txtScodeName);
        TextView txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
        TextView txtOrderId = (TextView) convertView.findViewById(R.id.txtOrderId);
        TextView txtCreateTime = (TextView) convertView.findViewById(R.id.txtCreateTime);
        TextView btnDelete = (TextView) convertView.findViewById(R.id.btnDelete);

        UserOrderDto order = (UserOrderDto) datas.get(position);
        UserOrderDto.OrderRecordBean record = order.orderRecord;
        // Without a record every text is set to blank, so nothing is left over from a recycled
        // row.
        txtScodeName.setText(record != null ? record.scodeName : "");
        txtStatus.setText(record != null ? record.appStatusV2Name : "");
        // The order id is put into a fixed label format.
        txtOrderId.setText(record != null ? String.format("订单号：%s", record.orderID) : "");
        txtCreateTime.setText(record != null ? record.createtime : "");
        // The button sits in the row, so it must not take the row's focus away from the list's
        // item click.
        btnDelete.setFocusable(false);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // Only the position is passed, the one captured at this bind.
                    onDeleteListener.onDeleteItem(position);
                }
            }
        });
        return convertView;
    }
}
