/*
 * Shows a home-page column card with an HTML title, HTML body text and a column image, inflated
 * from its own layout on a selector background. bindData fills all three parts; setTitleTextColor
 * lets the caller recolor only the title.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig3;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ImageLoader2;

/**
 * 首页专栏介绍，头图竖版
 */
public class HomeVerticalIntroView extends RelativeLayout {

    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;

    public HomeVerticalIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void bindData(String title, String content, String column) {
        HtmlUtils.setHtmlText(titleView, title);
        HtmlUtils.setHtmlText(contentView, content);
        // The placeholder is set at once, before the asynchronous load, so a reused view does not
        // keep showing the previous card's image while the new one loads.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_home_intro_placeholder);
        // The column string is passed as the image source, with the same placeholder and the
        // shared AppConfig3.imageOption settings.
        ImageLoader2.displayImage(column, imageView, R.drawable.ic_home_intro_placeholder, AppConfig3.imageOption);
    }

    private void initViews() {
        setBackgroundResource(R.drawable.bg_selector);

        LayoutInflater.from(getContext()).inflate(R.layout.widget_home_intro_vertical, this, true);
        titleView = (TextView) findViewById(R.id.tv_home_intro_column_title);
        contentView = (TextView) findViewById(R.id.tv_home_intro_column_content);
        imageView = (ImageView) findViewById(R.id.iv_home_intro_column);
    }
}
