/*
 * Lists the numbers 1 to maxCount as "N人" cells; the item, the id and the text all use position
 * plus one as the count.
 */
package com.zallalio.ayb.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;

/**
 * Hero counts for the count popup: "1人" up to maxCount. The item at position p stands for p + 1
 * heroes.
 */
public class HeroCountAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int maxCount;

    public HeroCountAdapter(Context context, int maxCount) {
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // A zero or negative maxCount gives an empty list instead of a negative count.
        return Math.max(maxCount, 0);
    }

    @Override
    public Integer getItem(int position) {
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the count itself, so an item click's id argument is the chosen number.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hero_count, parent, false);
        }
        TextView txtCount = (TextView) convertView.findViewById(R.id.txtCount);
        txtCount.setText(String.format("%s人", position + 1));
        return convertView;
    }
}
