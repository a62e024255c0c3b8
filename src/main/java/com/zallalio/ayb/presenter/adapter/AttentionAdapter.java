package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Option grid of the remark screen. Each option is a plain string, and a tap toggles it in or out
 * of the selection.
 */
public class AttentionAdapter extends BaseAdapter {

    private List<String> datas = new ArrayList<>();

    /**
     * Kept apart from datas, so a selection restored before the options arrive still marks them.
     */
    private List<String> selected = new ArrayList<>();

    public void setData(List<String> datas) {
        this.datas = datas != null ? datas : new ArrayList<String>();
        notifyDataSetChanged();
    }

    /**
     * Copies the list; null clears the selection.
     */
    public void setSelected(List<String> selected) {
        this.selected = selected != null ? new ArrayList<>(selected) : new ArrayList<String>();
        notifyDataSetChanged();
    }

    /**
     * Only options still offered count, in the order the server lists them.
     */
    public List<String> getSelected() {
        List<String> result = new ArrayList<>();
        for (String item : datas) {
            if (selected.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention, parent, false);
        }
        TextView txtAttention = (TextView) convertView.findViewById(R.id.txtAttention);
        final String item = datas.get(position);
        txtAttention.setText(item);
        txtAttention.setSelected(selected.contains(item));
        // The listener is set on every bind so a recycled cell toggles its current option.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    selected.add(item);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
