/*
 * Shows balance recharge records in a ListView. setDatas replaces the rows with a copy of the
 * given list, and addDatas appends the next page to that copy. Each call notifies so the list
 * rebinds, and getView then fills a recycled row from the record at its position.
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
import com.zallalio.ayb.model.bean.dto.RecordDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per balance recharge record: title, time and amount.
 */
public class BalanceAdapter extends BaseAdapter {

    /**
     * Starts empty and is never null, so getCount() works before any data arrives.
     */
    private List<RecordDto> datas = new ArrayList<>();

    /**
     * Replaces the rows; null empties the list.
     */
    public void setDatas(List<RecordDto> datas) {
        // Because this is a copy, later changes to the caller's list do not reach the rows until
        // setDatas is called again.
        this.datas = datas != null ? new ArrayList<>(datas) : new ArrayList<RecordDto>();
        notifyDataSetChanged();
    }

    /**
     * Appends one page; null adds nothing.
     */
    public void addDatas(List<RecordDto> datas) {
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
    public RecordDto getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when setDatas replaces the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder stored as the view tag and a recycled row reuses it, so
        // findViewById runs only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecordDto item = datas.get(position);
        holder.txtTitle.setText(item.title);
        holder.txtTime.setText(DateUtils.formatDateTime(item.time));
        // The amount goes through MoneyUtils into the "%s元" pattern.
        holder.txtMoney.setText(MoneyUtils.formatText(item.money, "%s元"));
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
