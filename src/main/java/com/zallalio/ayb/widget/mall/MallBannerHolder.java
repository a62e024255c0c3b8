package com.zallalio.ayb.widget.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.util.ImageLoader2;

/**
 * 商品详情顶部的图片：一页一张，居中裁剪填满
 */
public class MallBannerHolder implements Holder<GoodsEntity.ImagesBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, GoodsEntity.ImagesBean data) {
        imageView.setImageResource(R.drawable.ic_goods_item_icon_default);
        if (data != null) {
            ImageLoader2.load(context, data.url, imageView, R.drawable.ic_goods_item_icon_default);
        }
    }
}
