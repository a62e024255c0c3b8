/*
 * Feeds the hot-city grid from a list of CityShell, writing each city's name into a cell's text
 * view. The adapter holds the caller's list itself rather than a copy, so the grid shows the
 * caller's edits once it is notified.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.shell.CityShell;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot-city grid of the city picker, one name per cell. The grid's item click picks the city.
 */
public class HotCityAdapter extends BaseAdapter {

    private List<CityShell> cities;

    public HotCityAdapter(List<CityShell> cities) {
        // A null list becomes an empty one, so getCount and getView never meet a null list.
        this.cities = cities != null ? cities : new ArrayList<CityShell>();
    }

    /**
     * Keeps the given list itself; the caller notifies.
     */
    public void setCities(List<CityShell> cities) {
        this.cities = cities != null ? cities : new ArrayList<CityShell>();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public CityShell getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city, parent, false);
        }
        TextView txtCityName = (TextView) convertView.findViewById(R.id.txtCityName);
        CityShell shell = cities.get(position);
        // A null shell, or a shell with no city, shows an empty cell rather than failing.
        txtCityName.setText(shell != null && shell.city != null ? shell.city.getName() : "");
        return convertView;
    }
}
