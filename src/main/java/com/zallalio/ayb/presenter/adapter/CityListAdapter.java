/*
 * Feeds a StickyListHeadersListView with a flat list of cities. getView shows each city's name.
 * getHeaderView and getHeaderId both take a one-letter index for the city at a position from
 * getIndex, and consecutive rows with the same header id share one header. The library draws a new
 * header wherever the id changes, so the caller's list must already be ordered by that letter for
 * each letter to appear only once.
 */
package com.zallalio.ayb.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.shell.CityShell;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * All cities in index order, with a sticky letter header over each group. A city joins the group
 * of its firstLetter, or of the first letter of its pinyin when firstLetter is empty.
 */
public class CityListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    private List<CityShell> cities;

    public CityListAdapter(Context context, List<CityShell> cities) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list rather than a copy; null gives an empty list.
        this.cities = cities != null ? cities : new ArrayList<CityShell>();
    }

    /**
     * Keeps the given list itself.
     */
    public void setCities(List<CityShell> cities) {
        this.cities = cities != null ? cities : new ArrayList<CityShell>();
        notifyDataSetChanged();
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
        // There is no holder here, so the name view is looked up on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_list, parent, false);
        }
        TextView txtCityName = (TextView) convertView.findViewById(R.id.txtCityName);
        CityShell shell = cities.get(position);
        // A null entry, or a shell without a city, shows an empty name instead of failing.
        txtCityName.setText(shell != null && shell.city != null ? shell.city.getName() : "");
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_list_header, parent, false);
        }
        TextView txtIndex = (TextView) convertView.findViewById(R.id.txtIndex);
        txtIndex.setText(getIndex(position));
        return convertView;
    }

    /**
     * Cities of one letter share the id, e.g. every "B" city gives 'B'.
     */
    @Override
    public long getHeaderId(int position) {
        String index = getIndex(position);
        // The id is the letter's char code, e.g. 'B' gives 66. An empty index gives 0, so all
        // cities without a letter fall under one header.
        return index.length() > 0 ? index.charAt(0) : 0;
    }

    private String getIndex(int position) {
        CityShell shell = cities.get(position);
        if (shell == null || shell.city == null) {
            return "";
        }
        CityDto city = shell.city;
        // firstLetter takes precedence over pinyin and is upper-cased as a whole.
        if (!StringUtils.isEmpty(city.getFirstLetter())) {
            return StringUtils.toUpperCase(city.getFirstLetter());
        }
        // Example: the pinyin " beijing " trims to "beijing" and yields "B". A pinyin of only
        // spaces trims to empty and falls through to "".
        if (!StringUtils.isEmpty(city.getPinyin()) && city.getPinyin().trim().length() > 0) {
            return StringUtils.toUpperCase(city.getPinyin().trim().substring(0, 1));
        }
        return "";
    }
}
