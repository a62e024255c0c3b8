/*
 * Binds each entry of images to one row and sizes the image view before loading its url. Width is
 * the screen width. Height follows the picture's ratio when both of its sides are positive, and
 * wraps the content otherwise.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description pictures of a goods, one per row at full screen width. A picture with a known size
 * keeps its ratio.
 */
public class GoodsImagesAdapter extends RecyclerView.Adapter<GoodsImagesAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setImages, which keeps the given list rather than copying it.
     */
    private List<GoodsEntity.ImagesBean> images = new ArrayList<>();

    /**
     * Replaces the pictures; null shows none.
     */
    public void setImages(List<GoodsEntity.ImagesBean> images) {
        this.images = images != null ? images : new ArrayList<GoodsEntity.ImagesBean>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsEntity.ImagesBean image = images.get(position);
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        params.width = width;
        // A 750 x 1500 picture on a 1080 px screen gives 1080 x 2160; a zero or negative side
        // falls back to wrap content.
        params.height = image.width > 0 && image.height > 0 ? (int) (width * image.height / image.width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.ivImage.setLayoutParams(params);
        ImageLoader2.load(image.url, holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }
}
