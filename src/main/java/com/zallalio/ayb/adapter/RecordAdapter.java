package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.bean.TransactionRecord;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录：类型、时间和金额（消费为负）
 */
public class RecordAdapter extends BaseAdapter {

    private final Context context;
    private List<TransactionRecord> records;

    public RecordAdapter(Context context, List<TransactionRecord> records) {
        this.context = context;
        this.records = records != null ? records : new ArrayList<TransactionRecord>();
    }

    public void setRecords(List<TransactionRecord> records) {
        this.records = records != null ? records : new ArrayList<TransactionRecord>();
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
        TransactionRecord record = records.get(position);
        String type = record.getType() == 0
                ? (record.getOrder() != null ? MoneyUtils.nullToEmpty(record.getOrder().type) : "消费") : "充值";
        String sign = record.getType() == 0 ? "-" : "+";
        view.setText(type + "    " + DateUtils.formatDateTime(record.getAddtime()) + "    " + sign
                + MoneyUtils.formatMoney(record.getMoney()));
        return view;
    }
}
