/*
 * Feeds the search-result list from a Baidu map POI search, one row per PoiInfo with its name and
 * address. setPoiResult, or updateResult, which only passes its result on, swaps in a new list
 * built from the result's getAllPoi and redraws the list. getPoiInfo and getItem both read that
 * list by position.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import com.zallalio.ayb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the add-house and house location pages, one row with name and address each.
 */
public class HousePoiAdapter extends BaseAdapter {

    private List<PoiInfo> pois = new ArrayList<>();

    /**
     * Replaces the places with those of the result; null empties the list.
     */
    public void setPoiResult(PoiResult result) {
        // A new list is built on every call, so an empty or null search result clears the rows
        // left by the previous search.
        pois = new ArrayList<>();
        if (result != null && result.getAllPoi() != null) {
            pois.addAll(result.getAllPoi());
        }
        notifyDataSetChanged();
    }

    public void updateResult(PoiResult result) {
        setPoiResult(result);
    }

    public PoiInfo getPoiInfo(int position) {
        return pois.get(position);
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_poi, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
        // Each bind writes both fields, so a recycled row never keeps another place's text.
        PoiInfo poi = pois.get(position);
        txtName.setText(poi.name);
        txtAddress.setText(poi.address);
        return convertView;
    }
}
