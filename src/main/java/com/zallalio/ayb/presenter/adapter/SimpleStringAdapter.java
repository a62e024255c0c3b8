/*
 * Shows a fixed array of strings with one text view per row, using the row position as the item
 * id.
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
 * One text per row, e.g. the choices of a selection popup.
 */
public class SimpleStringAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final String[] items;

    public SimpleStringAdapter(Context context, String[] items) {
        this.inflater = LayoutInflater.from(context);
        // A null array becomes an empty one, so getCount gives 0 instead of failing; a non-null
        // array is kept as it is, not copied.
        this.items = items != null ? items : new String[0];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is bound again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_simple_string, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtText)).setText(items[position]);
        return convertView;
    }
}
