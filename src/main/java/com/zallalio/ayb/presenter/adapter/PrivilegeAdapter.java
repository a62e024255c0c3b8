/*
 * Shows privilege icons from a list the adapter holds by reference. Each row loads the icon image
 * into ivIcon through ImageLoader2 and sets the title. item_privilege is inflated only when no
 * view is recycled.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.VipFootEntity;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.List;

/**
 * Member privileges as a row of icons with their titles, one column each.
 */
public class PrivilegeAdapter extends BaseAdapter {

    /**
     * The caller's list itself, so its changes show on notifyDataSetChanged.
     */
    private final List<VipFootEntity.FooterBean.IconsBean> icons;

    public PrivilegeAdapter(List<VipFootEntity.FooterBean.IconsBean> icons) {
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and never asks for an item.
        return icons == null ? 0 : icons.size();
    }

    @Override
    public VipFootEntity.FooterBean.IconsBean getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the cell keeps the width and
            // height from item_privilege inside the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privilege, parent, false);
        }
        VipFootEntity.FooterBean.IconsBean icon = icons.get(position);
        ImageLoader2.load(icon.getIcon(), (ImageView) convertView.findViewById(R.id.ivIcon));
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(icon.getTitle());
        return convertView;
    }
}
