/*
 * Lists a sign contract's monthly bills in a ListView. setData replaces the rows with a copy of
 * the given list and addData appends a page; both notify so the list rebinds. getView fills each
 * row from the bill at its position and attaches a click handler that starts the detail activity,
 * passing that bill as an Intent extra.
 */
package com.zallalio.ayb.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.view.activity.order.MonthBillDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Monthly bills of a sign contract, one row per month. A tap opens the bill's detail page with the
 * bill itself under "serveBill".
 */
public class BillListAdapter extends BaseAdapter {

    private List<SignServeBillBean.DatasBean> datas = new ArrayList<>();

    public void setData(List<SignServeBillBean.DatasBean> datas) {
        // Copying keeps the rows independent of the caller's list; null gives an empty list rather
        // than a null field.
        this.datas = datas != null ? new ArrayList<>(datas) : new ArrayList<SignServeBillBean.DatasBean>();
        notifyDataSetChanged();
    }

    public void addData(List<SignServeBillBean.DatasBean> datas) {
        // Appends to the adapter's own copy, so pages accumulate until setData replaces them.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SignServeBillBean.DatasBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is built once per inflated row view and kept as its tag for reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SignServeBillBean.DatasBean bill = datas.get(position);
        holder.txtMonth.setText(bill.getYearMonth());
        // e.g. "2017-05-01 至 2017-05-31"
        holder.txtPeriod.setText(String.format("%s 至 %s", bill.getYearMonthDayStart(), bill.getYearMonthDayEnd()));
        holder.txtMoney.setText(MoneyUtils.format(bill.getMoney(), "%s元"));
        holder.txtStatus.setText(bill.getStatusName());
        // The listener is set anew on every bind, because otherwise a recycled row view would
        // still open the bill it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // putExtra accepts the bill only if its type is Serializable or Parcelable; the
                // detail page must read it back under the same key.
                context.startActivity(new Intent(context, MonthBillDetailActivity.class).putExtra("serveBill", bill));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView txtMonth;
        TextView txtPeriod;
        TextView txtMoney;
        TextView txtStatus;

        ViewHolder(View view) {
            txtMonth = (TextView) view.findViewById(R.id.txtMonth);
            txtPeriod = (TextView) view.findViewById(R.id.txtPeriod);
            txtMoney = (TextView) view.findViewById(R.id.txtMoney);
            txtStatus = (TextView) view.findViewById(R.id.txtStatus);
        }
    }
}
