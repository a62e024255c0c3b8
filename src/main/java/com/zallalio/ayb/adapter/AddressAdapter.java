package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务地址列表，选中的地址后面打勾
 */
public class AddressAdapter extends BaseAdapter {

    private final Context context;
    private final boolean clickEnabled;
    private List<Address> addresses = new ArrayList<Address>();
    private Address selectedAddress;

    public AddressAdapter(Context context, boolean clickEnabled) {
        this.context = context;
        this.clickEnabled = clickEnabled;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses != null ? addresses : new ArrayList<Address>();
    }

    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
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
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 30, 30, 30);
        Address address = addresses.get(position);
        boolean selected = clickEnabled && selectedAddress != null && selectedAddress.getId() != null
                && selectedAddress.getId().equals(address.getId());
        view.setText(MoneyUtils.nullToEmpty(address.getAddress()) + MoneyUtils.nullToEmpty(address.getCell())
                + (selected ? "  ✓" : ""));
        return view;
    }
}
