/*
 * Shows the problems of a SuggestAndFeedbackEntity in a grid. setData swaps in the entity's list
 * and refreshes, and getView fills a reused or newly inflated item_problem cell with the icon,
 * title and small title.
 */
package com.zallalio.ayb.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.SuggestAndFeedbackEntity;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Common problems of the service page as a grid: icon, title and small title. The grid's item
 * click starts the chat about the problem.
 */
public class ProblemAdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused for every cell.
     */
    private final LayoutInflater inflater;
    /**
     * Starts empty, so the grid can show before setData is called; setData replaces the list
     * rather than copying it.
     */
    private List<SuggestAndFeedbackEntity.KefuwentiBean> problems = new ArrayList<>();

    public ProblemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the entity's problems; an entity without any shows none.
     */
    public void setData(SuggestAndFeedbackEntity entity) {
        // A null entity or a null problem list both give an empty list, so getCount never fails.
        problems = entity != null && entity.getKefuwenti() != null
                ? entity.getKefuwenti() : new ArrayList<SuggestAndFeedbackEntity.KefuwentiBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public SuggestAndFeedbackEntity.KefuwentiBean getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_problem, parent, false);
        }
        SuggestAndFeedbackEntity.KefuwentiBean problem = problems.get(position);
        // The icon is loaded on every bind, so a reused cell takes the image of the problem it now
        // shows.
        ImageLoader2.load(problem.getIcon(), (ImageView) convertView.findViewById(R.id.ivIcon));
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(problem.getTitle());
        ((TextView) convertView.findViewById(R.id.txtSmallTitle)).setText(problem.getSmallTitle());
        return convertView;
    }
}
