/*
 * Loads the promotion list for the order screen. The list is stored on the activity, and when the
 * first event has an image, that image is shown in the service description view and made clickable
 * to open the event's page.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalio.ayb.App;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 下单页的活动：有活动时在服务说明处显示活动图，点击打开活动
 */
public class PlaceOrderCallback extends ResponseHandler {

    private final ReserveUnifyActivity activity;

    public PlaceOrderCallback(ReserveUnifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        List<EventAd> events = JsonParser.parseEvents(res);
        // Stored before the early returns, so eventAds reflects the latest response even when
        // nothing is shown.
        activity.eventAds = events;
        // An empty list, a missing image view or a finishing activity leaves the image view
        // untouched.
        if (events.isEmpty() || activity.standardImage == null || activity.isFinishing()) {
            return true;
        }
        // Only the first event is displayed. It is final so the click listener below can capture
        // it.
        final EventAd event = events.get(0);
        if (TextUtils.isEmpty(event.getImg_url())) {
            return true;
        }
        activity.standardImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(event.getImg_url(), activity.standardImage, App.imageOptions);
        activity.standardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EventActivity.class);
                intent.putExtra("event", event);
                intent.putExtra("url", event.getUrl());
                activity.startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public void onFailure(String res) {
        // 没有活动不提示
    }
}
