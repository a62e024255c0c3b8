package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.ByCardListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per card record of the card balance page: title, time and amount.
 */
public class ByCardAdapter extends BaseAdapter {

    private List<ByCardListEntity.DatasBean> datas = new ArrayList<>();

    /**
     * Replaces the rows; null empties the list.
     */
    public void setDatas(List<ByCardListEntity.DatasBean> datas) {
        this.datas = datas != null ? new ArrayList<>(datas) : new ArrayList<ByCardListEntity.DatasBean>();
        notifyDataSetChanged();
    }

    /**
     * Appends one page; null adds nothing.
     */
    public void addDatas(List<ByCardListEntity.DatasBean> datas) {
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
    public ByCardListEntity.DatasBean getItem(int position) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_by_card_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ByCardListEntity.DatasBean item = datas.get(position);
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
