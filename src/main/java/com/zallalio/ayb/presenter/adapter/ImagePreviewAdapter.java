/*
 * Feeds a grid of image thumbnails from a list of URL strings, loading each one into the cell's
 * ImageView through ImageLoader2. The list is kept as given, not copied, and the adapter offers no
 * way to replace it.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the comment pictures on the order detail page. The grid's item click opens the
 * full-size preview.
 */
public class ImagePreviewAdapter extends BaseAdapter {

    private List<String> images;

    public ImagePreviewAdapter(List<String> images) {
        // A null list is taken as no images, giving zero cells.
        this.images = images != null ? images : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_preview, parent, false);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        // Every bind loads the image again, so a recycled cell is pointed at its new URL.
        ImageLoader2.load(images.get(position), ivImage);
        return convertView;
    }
}
