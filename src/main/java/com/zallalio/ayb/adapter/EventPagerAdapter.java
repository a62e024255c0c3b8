package com.zallalio.ayb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.ayb.activity.EventActivity;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动轮播图，点击打开活动页
 */
public class EventPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ImageLoader2 imageLoader;
    private final int radiusDp;
    private List<EventAd> items = new ArrayList<EventAd>();

    public EventPagerAdapter(Context context, ImageLoader2 imageLoader, int radiusDp) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.radiusDp = radiusDp;
    }

    public void setItems(List<EventAd> items) {
        this.items = items != null ? items : new ArrayList<EventAd>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final EventAd event = items.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.loadImage(context, event.getImg_url(), radiusDp, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(event.getUrl())) {
                    Intent intent = new Intent(context, EventActivity.class);
                    intent.putExtra("event", event);
                    intent.putExtra("url", event.getUrl());
                    context.startActivity(intent);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
