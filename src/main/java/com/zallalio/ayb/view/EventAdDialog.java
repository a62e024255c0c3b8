/*
 * Shows an event ad as a dialog on a transparent window: a picture that fills the width, with a
 * close icon in its top-right corner, dismissed by a touch outside. A tap on the close icon
 * dismisses it, and a tap on the picture acts on the ad's action. The preferential action opens
 * coupons for a logged-in user and starts login for a result otherwise. Any other action dismisses
 * the dialog and opens EventActivity with the ad and its URL, but only when a URL is set.
 */
package com.zallalio.ayb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.activity.EventActivity;
import com.zallalio.ayb.activity.LoginActivity;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.util.ActivityUtils;

/**
 * 首页的活动弹窗：一张活动图和关闭按钮。
 * 点图片按活动的 action 打开页面；领优惠券要先登录，登录页返回后由主页面接着处理。
 */
public class EventAdDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final EventAd eventAd;
    private ImageView closeView;

    public EventAdDialog(Activity activity, EventAd eventAd) {
        super(activity);
        this.activity = activity;
        this.eventAd = eventAd;
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView());
        if (getWindow() != null) {
            // The transparent background replaces the default dialog background, so only the
            // picture and the close icon are visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
    }

    private View buildView() {
        FrameLayout layout = new FrameLayout(activity);
        ImageView picture = new ImageView(activity);
        picture.setAdjustViewBounds(true);
        picture.setOnClickListener(this);
        layout.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Prefers the big image URL and falls back to img_url when it is null or empty.
        String image = !TextUtils.isEmpty(eventAd.getBig_img_url()) ? eventAd.getBig_img_url() : eventAd.getImg_url();
        ImageLoader.getInstance().displayImage(image, picture, App.imageOptions);

        closeView = new ImageView(activity);
        closeView.setImageResource(R.drawable.close);
        closeView.setOnClickListener(this);
        layout.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return layout;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
            return;
        }
        // Any click that is not on the close icon comes from the picture, the only other view that
        // uses this listener.
        switch (eventAd.getAction()) {
            case EventAd.ACTION_PREFERENTIAL:
                // When logged out, the dialog stays open while login runs with request code 0 on
                // the host activity.
                if (App.getUser() == null) {
                    // 登录成功返回 9970，主页面关掉弹窗后打开优惠券
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), 0);
                } else {
                    dismiss();
                    ActivityUtils.openCoupons(activity);
                }
                break;
            default:
                dismiss();
                // Without a URL the dialog only closes.
                if (!TextUtils.isEmpty(eventAd.getUrl())) {
                    Intent intent = new Intent(activity, EventActivity.class);
                    intent.putExtra("event", eventAd);
                    intent.putExtra("url", eventAd.getUrl());
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
