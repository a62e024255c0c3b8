/*
 * Shows related services in a grid, each cell loading the service picture through ImageLoader2 and
 * setting its title and subtitle. The list is fixed at construction, and item_rel_service is
 * inflated only when no view is recycled.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Related services after an order, two per grid row: picture, title and subtitle. The grid's
 * item click opens the service.
 */
public class RelServiceAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy, so changes to it show after notifyDataSetChanged.
     */
    private final List<RecommendInfoEntity.RelService> services;

    public RelServiceAdapter(List<RecommendInfoEntity.RelService> services) {
        // A null list becomes an empty one, so getCount never fails.
        this.services = services != null ? services : new ArrayList<RecommendInfoEntity.RelService>();
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public RecommendInfoEntity.RelService getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rel_service, parent, false);
        }
        RecommendInfoEntity.RelService service = services.get(position);
        // Loaded on every bind, so a reused cell takes the picture of the service it now shows.
        ImageLoader2.load(service.img, (ImageView) convertView.findViewById(R.id.ivImg));
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(service.title);
        ((TextView) convertView.findViewById(R.id.txtSubTitle)).setText(service.subTitle);
        return convertView;
    }
}
