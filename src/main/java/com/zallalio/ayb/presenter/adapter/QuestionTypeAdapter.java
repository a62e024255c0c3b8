/*
 * Shows question types in a grid and keeps the single choice in the entities themselves. Tapping a
 * cell clears isSelected on every type, sets it on the tapped one and redraws. getSelected scans
 * for the first flagged type, and hasSelected reports whether there is one. setData keeps the
 * caller's list, so the flags are shared with whoever else holds it.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.QuestionTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Question types of the feedback form as a grid. One type is selected at a time, kept in each
 * entity's isSelected flag.
 */
public class QuestionTypeAdapter extends BaseAdapter {

    private final int columns;
    private List<QuestionTypeEntity> datas = new ArrayList<>();

    /**
     * columns is the grid's column count; the cells of one row share the width.
     */
    public QuestionTypeAdapter(int columns) {
        this.columns = columns;
    }

    public void setData(List<QuestionTypeEntity> datas) {
        // A null list becomes an empty one, so getSelected then gives null and hasSelected false.
        this.datas = datas != null ? datas : new ArrayList<QuestionTypeEntity>();
        notifyDataSetChanged();
    }

    public boolean hasSelected() {
        return getSelected() != null;
    }

    /**
     * The first selected type, or null.
     */
    public QuestionTypeEntity getSelected() {
        for (QuestionTypeEntity item : datas) {
            // If the data arrives with several types flagged, the first one wins; after any tap,
            // only one type is flagged.
            if (item.isSelected) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public QuestionTypeEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_type, parent, false);
        }
        TextView txtType = (TextView) convertView.findViewById(R.id.txtType);
        final QuestionTypeEntity item = datas.get(position);
        txtType.setText(item.classify != null ? item.classify.name : "");
        txtType.setSelected(item.isSelected);
        // The width is set only once the parent has been laid out. For example, 4 columns in a
        // 1080 px grid give 270 px cells; on a first pass with width 0, the cell keeps its layout
        // width.
        if (columns > 0 && parent.getWidth() > 0) {
            txtType.setWidth(parent.getWidth() / columns);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps exactly one type
                // selected; notifyDataSetChanged then redraws the cells with the new selected
                // state.
                for (QuestionTypeEntity other : datas) {
                    other.isSelected = false;
                }
                item.isSelected = true;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
