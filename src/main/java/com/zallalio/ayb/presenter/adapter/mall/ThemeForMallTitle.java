/*
 * Shows a mall theme's heading, a title and a subtitle, either side by side or stacked. Both text
 * views start hidden. bindData picks the orientation from a tag and reveals each text only when it
 * is non-empty.
 */
package com.zallalio.ayb.presenter.adapter.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.StringUtils;

/**
 * 商城主题的标题
 */

public class ThemeForMallTitle extends LinearLayout {

    private final String verticalTag = "v";
    /**
     * bindData compares its orientation argument with this tag; only "h" gives a horizontal row.
     */
    private final String horizontalTag = "h";
    private TextView titleView;
    private TextView subtitleView;


    public ThemeForMallTitle(Context context) {
        this(context, null);
    }

    public ThemeForMallTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeForMallTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mall_theme_title, this,
                true);
        titleView = (TextView) view.findViewById(R.id.tv_theme_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_theme_subtitle);

        // 初始化时不可见
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
    }

    /**
     * Any orientation other than "h", null included, stacks the two texts vertically.
     */
    public void bindData(String orientation, String title, String subtitle) {
        // 设定如何渲染副标题和标题
        if (StringUtils.isEqual(orientation, horizontalTag)) {
            setOrientation(HORIZONTAL);
        } else {
            setOrientation(VERTICAL);
        }
        // 只有在标题或者副标题存在的情况下才显示标题
        if (!StringUtils.isEmpty(title) || !StringUtils.isEmpty(subtitle)) {
            // This only ever shows the whole view. When both texts are empty, the view's
            // visibility is left as it was.
            setVisibility(VISIBLE);
        }
        // Texts are only revealed here and never hidden again, so an empty value keeps the earlier
        // text and its visibility.
        if (!StringUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        if (!StringUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        }

    }

}
