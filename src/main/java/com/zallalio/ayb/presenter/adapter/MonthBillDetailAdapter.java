/*
 * Feeds a list with the orders of one monthly bill. setData replaces the rows with a copy of the
 * given list and addData appends to that copy; each call refreshes the list. getView reuses or
 * builds a MonthOrderItemView for each row and fills it from the bean. It sets the write-off
 * fields only when the type given at construction is "adjust", and passes row taps to the listener
 * set through setItemClickListener.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.ayb.widget.order.MonthOrderItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of one monthly bill. The list type ("orderList", "not_adjust" or "adjust") decides the
 * rows: adjusted orders also show the write-off time, remark and the amounts before and after. A
 * tap on a row goes to the ItemClickListener.
 */
public class MonthBillDetailAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void oderDetailClick(MonthOrderDetailEntity.DatasBean bean, int position);
    }

    /**
     * Fixed at construction; getView compares it on every bind, so one adapter shows one kind of
     * list for its whole life.
     */
    private final String type;
    private List<MonthOrderDetailEntity.DatasBean> datas = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MonthBillDetailAdapter(String type) {
        this.type = type;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<MonthOrderDetailEntity.DatasBean> datas) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // the next setData. A null list gives an empty one, so getCount never sees null.
        this.datas = datas != null ? new ArrayList<>(datas) : new ArrayList<MonthOrderDetailEntity.DatasBean>();
        notifyDataSetChanged();
    }

    public void addData(List<MonthOrderDetailEntity.DatasBean> datas) {
        if (datas != null) {
            // A null list adds nothing, but the list still refreshes.
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MonthOrderDetailEntity.DatasBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MonthOrderItemView itemView;
        // The instanceof test also rejects a null convertView, so a new item view is built on
        // first use and whenever the recycled view is of another class.
        if (convertView instanceof MonthOrderItemView) {
            itemView = (MonthOrderItemView) convertView;
        } else {
            itemView = new MonthOrderItemView(parent.getContext());
        }
        final MonthOrderDetailEntity.DatasBean bean = datas.get(position);
        // Item views are reused, so this is set on every bind rather than once when the view is
        // built.
        itemView.setCanDelete(false);
        itemView.setTvOrderId(bean.getOrderSN());
        itemView.setTvOrderState(bean.getStatusName());
        itemView.setTvServeName(bean.getScodeName());
        itemView.setTvServeTime(bean.getSvcTime());
        itemView.setTvServeAddress(bean.getAddr());
        itemView.setTvServeNum(bean.getSvcAmt());
        itemView.setTvServeMoney(bean.getExpense());
        itemView.setTvServeHero(bean.getServiceHero());
        // Comparing on the literal keeps a null type from failing; for any type but "adjust" the
        // write-off setters are not called.
        if ("adjust".equals(type)) {
            itemView.setWriteOffTime(bean.getWriteOffTime());
            itemView.setWriteOffRemark(bean.getWriteOffRemark());
            itemView.setAdjustMoney(bean.getWriteOffBeforeMoney(), bean.getWriteOffAfterMoney());
        }
        // A new listener on each bind captures this row's bean and position, so a recycled view
        // reports the row it now shows. With no listener set, the tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.oderDetailClick(bean, position);
                }
            }
        });
        return itemView;
    }
}
