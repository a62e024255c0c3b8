package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.List;

/**
 * 优惠券列表：金额、名称、适用范围和有效期。每项 id 为 preferential_item，券放在 preferential_item_tag 下
 */
public class PreferentialAdapter extends BaseAdapter {

    private final List<Preferential> preferentials;
    private final Context context;
    private final View.OnClickListener listener;
    private final ListView listView;

    public PreferentialAdapter(List<Preferential> preferentials, Context context, View.OnClickListener listener,
                               ListView listView) {
        this.preferentials = preferentials;
        this.context = context;
        this.listener = listener;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return preferentials.size();
    }

    @Override
    public Object getItem(int position) {
        return preferentials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Preferential preferential = preferentials.get(position);
        TextView view = new TextView(context);
        view.setPadding(30, 30, 30, 30);
        view.setId(R.id.preferential_item);
        view.setTag(R.id.preferential_item_tag, preferential);
        view.setOnClickListener(listener);
        view.setText("¥" + MoneyUtils.format(preferential.money) + "  " + MoneyUtils.nullToEmpty(preferential.couponName)
                + "\n" + MoneyUtils.nullToEmpty(preferential.typeTips)
                + "  有效期至 " + DateUtils.formatDateTime(preferential.expireTime));
        return view;
    }
}
