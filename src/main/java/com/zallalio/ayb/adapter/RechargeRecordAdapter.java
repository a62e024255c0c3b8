package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.activity.MyVipAddFundsRecordActivity;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.List;

/**
 * 充值记录：时间和金额
 */
public class RechargeRecordAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyVipAddFundsRecordActivity.RechargeRecord> records;

    public RechargeRecordAdapter(Context context, List<MyVipAddFundsRecordActivity.RechargeRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * refresh 为 true 时先清空
     */
    public void addRecords(List<MyVipAddFundsRecordActivity.RechargeRecord> list, boolean refresh) {
        if (refresh) {
            records.clear();
        }
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 25, 30, 25);
        MyVipAddFundsRecordActivity.RechargeRecord record = records.get(position);
        view.setText(DateUtils.formatDateTime(record.time) + "    充值 ¥" + MoneyUtils.format(record.amount));
        return view;
    }
}
