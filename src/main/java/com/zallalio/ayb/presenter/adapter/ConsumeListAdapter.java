/*
 * Shows balance consume or card records in a ListView. setDatas replaces the rows with a copy of
 * the given list, and addDatas appends the next page to that copy. Each call notifies so the list
 * rebinds. getView then fills a recycled row from the record at its position, formatting the time
 * with DateUtils and the amount with MoneyUtils.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.BalanceConsumeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per balance consume record or card record: title, time and amount.
 */
public class ConsumeListAdapter extends BaseAdapter {

    /**
     * Never null, so counting before the first load gives 0.
     */
    private List<BalanceConsumeEntity.DatasBean> datas = new ArrayList<>();

    /**
     * Replaces the rows; null empties the list.
     */
    public void setDatas(List<BalanceConsumeEntity.DatasBean> datas) {
        // Because this is a copy, later changes to the caller's list stay out of the rows until
        // the next setDatas.
        this.datas = datas != null ? new ArrayList<>(datas) : new ArrayList<BalanceConsumeEntity.DatasBean>();
        notifyDataSetChanged();
    }

    /**
     * Appends one page; null adds nothing.
     */
    public void addDatas(List<BalanceConsumeEntity.DatasBean> datas) {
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
    public BalanceConsumeEntity.DatasBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated row and kept in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BalanceConsumeEntity.DatasBean item = datas.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtTime.setText(DateUtils.formatDateTime(item.getTime()));
        holder.txtMoney.setText(MoneyUtils.formatText(item.getMoney(), "%s元"));
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitle;
        TextView txtTime;
        TextView txtMoney;

        ViewHolder(View view) {
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtTime = (TextView) view.findViewById(R.id.txtTime);
            txtMoney = (TextView) view.findViewById(R.id.txtMoney);
        }
    }
}
