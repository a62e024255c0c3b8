package com.zallalio.ayb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区列表：每项 id 为 address_item，地址放在同名 tag 下，点击交给 listener
 */
public class AddressListAdapter extends BaseAdapter {

    private final Context context;
    private final View.OnClickListener listener;
    private final ListView listView;
    private List<Address> addresses = new ArrayList<Address>();
    private int selectedPosition = -1;

    public AddressListAdapter(Context context, View.OnClickListener listener, ListView listView) {
        this.context = context;
        this.listener = listener;
        this.listView = listView;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses != null ? addresses : new ArrayList<Address>();
        selectedPosition = -1;
    }

    public void setData(List<Address> addresses) {
        setAddresses(addresses);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(30, 20, 30, 20);
        row.setId(R.id.address_item);
        Address address = addresses.get(position);
        row.setTag(R.id.address_item, address);
        row.setOnClickListener(listener);
        TextView name = new TextView(context);
        name.setText(MoneyUtils.nullToEmpty(address.getAddress()));
        if (position == selectedPosition) {
            name.setTextColor(context.getResources().getColor(R.color.subject_2));
        }
        row.addView(name);
        TextView detail = new TextView(context);
        detail.setText(MoneyUtils.nullToEmpty(address.getCell()));
        detail.setTextColor(Color.GRAY);
        row.addView(detail);
        return row;
    }
}
