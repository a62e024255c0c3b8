package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表，当前城市高亮
 */
public class CityListAdapter extends BaseAdapter {

    private final Context context;
    private final View.OnClickListener listener;
    private List<String> cities = new ArrayList<String>();
    private String selectedCity;

    public CityListAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCities(List<String> cities) {
        this.cities = cities != null ? cities : new ArrayList<String>();
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 30, 30, 30);
        String city = cities.get(position);
        view.setText(city);
        view.setTextColor(context.getResources().getColor(
                city.equals(selectedCity) ? R.color.subject_2 : R.color.font_gray));
        return view;
    }
}
