/*
 * One banner page made of a single ImageView. createView builds it at the configured size and
 * scale type. bindData, called through BannerItemHolder.UpdateUI, puts the placeholder in and then
 * asks ImageLoader2 for the banner image.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.util.ImageLoader2;

/**
 * 图片banner：一页一张图，图片加载完之前显示占位图
 */
public class BannerImageHolder extends BannerItemHolder {

    private final int width;
    private final int height;
    private final int placeholderResId;
    private final ImageView.ScaleType scaleType;
    /**
     * Set by createView and reused by bindData, so createView must run before any bind on this
     * holder.
     */
    private ImageView imageView;

    /**
     * 图片填满banner
     */
    public BannerImageHolder(int placeholderResId, ImageView.ScaleType scaleType, BannerClickListener clickListener) {
        super(clickListener);
        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.placeholderResId = placeholderResId;
        this.scaleType = scaleType;
    }

    /**
     * 图片为给定的宽高，单位px
     */
    public BannerImageHolder(int width, int height, int placeholderResId, BannerClickListener clickListener) {
        super(clickListener);
        this.width = width;
        this.height = height;
        this.placeholderResId = placeholderResId;
        // The fixed-size form always crops to fill.
        this.scaleType = ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }

    @Override
    protected View bindData(Context context, BannerEntity.BannerListEntity data) {
        // The placeholder is set on every bind, so a reused page shows it instead of the previous
        // banner's picture; with null data the placeholder stays.
        imageView.setImageResource(placeholderResId);
        if (data != null) {
            ImageLoader2.load(context, data.getImage(), imageView, placeholderResId);
        }
        return imageView;
    }
}
