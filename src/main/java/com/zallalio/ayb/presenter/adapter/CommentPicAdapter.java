/*
 * Adapts a list of picture urls for a grid, loading each url into its cell's image view through
 * ImageLoader2.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a comment or waybill, one thumbnail per url. The grid's own item click opens the
 * pictures.
 */
public class CommentPicAdapter extends BaseAdapter {

    private List<String> pics;

    /**
     * Square cell size in px; 0 keeps the layout's size.
     */
    private int width;

    public CommentPicAdapter(List<String> pics) {
        this(pics, 0);
    }

    public CommentPicAdapter(List<String> pics, int width) {
        // Keeps the caller's list; null gives an empty grid.
        this.pics = pics != null ? pics : new ArrayList<String>();
        this.width = width;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public String getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_pic, parent, false);
            // The size is set only when a cell view is first created, since recycled cells already
            // carry it. AbsListView.LayoutParams matches the grid as parent. Example: width 200
            // gives cells of 200 by 200 px.
            if (width > 0) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            }
        }
        // Looked up on every bind, since no holder is kept.
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        ImageLoader2.load(pics.get(position), ivPic);
        return convertView;
    }
}
