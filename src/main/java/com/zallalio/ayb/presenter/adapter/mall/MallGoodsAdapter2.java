package com.zallalio.ayb.presenter.adapter.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.presenter.adapter.mall.item.ThemeSingleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid part of a themed goods block: one goods per cell, drawn by ThemeSingleItemView.
 */
public class MallGoodsAdapter2 extends BaseAdapter {

    private List<MallGoodsModeEntity.BlocksBean.ContentListBean> items = new ArrayList<>();

    /**
     * Keeps the given list itself; null empties the grid.
     */
    public void setItems(List<MallGoodsModeEntity.BlocksBean.ContentListBean> items) {
        this.items = items != null ? items : new ArrayList<MallGoodsModeEntity.BlocksBean.ContentListBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeSingleItemView itemView = convertView instanceof ThemeSingleItemView
                ? (ThemeSingleItemView) convertView : new ThemeSingleItemView(parent.getContext());
        MallGoodsModeEntity.BlocksBean.ContentListBean item = items.get(position);
        // A missing goods entry keeps the cell as it was. A goods without a picture is bound
        // too; bindItem shows the default image for it.
        if (item != null) {
            itemView.bindItem("left", item);
        }
        return itemView;
    }
}
