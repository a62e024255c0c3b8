/*
 * Shows each evaluation as one TextView built in code, with no layout file. setData swaps the
 * backing list, getCount and getItem read it by position, and getView joins one entry into a
 * single block of text: phone, a run of stars, the formatted time, and the content on a second
 * line.
 */
package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.bean.WorkerEvaluate;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿姨的客户评价：手机号、星级、时间和内容
 */
public class WorkerEvaluateAdapter extends BaseAdapter {

    private final Context context;
    private List<WorkerEvaluate> data = new ArrayList<WorkerEvaluate>();

    public WorkerEvaluateAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WorkerEvaluate> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is stored as given.
        this.data = data != null ? data : new ArrayList<WorkerEvaluate>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced with a
        // new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 20, 30, 20);
        WorkerEvaluate evaluate = data.get(position);
        StringBuilder stars = new StringBuilder();
        // Each star point adds one ★, so a star of 3 gives ★★★, and zero or a negative value gives
        // none.
        for (int i = 0; i < evaluate.getStar(); i++) {
            stars.append("★");
        }
        view.setText(MoneyUtils.nullToEmpty(evaluate.getPhone()) + "  " + stars + "  "
                + DateUtils.formatDateTime(evaluate.getAddtime()) + "\n" + MoneyUtils.nullToEmpty(evaluate.getContent()));
        return view;
    }
}
