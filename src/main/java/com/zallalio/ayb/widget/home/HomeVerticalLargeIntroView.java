/*
 * Shows a larger, vertically stacked home-page column card with an optional tag above an HTML
 * title, HTML body and a column image. bindData fills the text and image only. bindDataWithTag
 * does the same and also decides whether the tag shows and styles it through the shared
 * DefaultTagStyler. Both methods set a placeholder image first and then start the load through
 * ImageLoader2.loadImage with the stored context.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.adapter.util.StringChecker;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.widget.DefaultTagStyler;
import com.zallalio.ayb.widget.TagView;

/**
 * 首页专栏介绍：头图竖版
 */
public class HomeVerticalLargeIntroView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    private TagView tagView;
    private Context context;

    public HomeVerticalLargeIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for ImageLoader2.loadImage, which takes the context separately from the target view.
        this.context = context;
        initViews();
    }

    public void bindData(String title, String content, String column) {
        HtmlUtils.setHtmlText(titleView, title);
        HtmlUtils.setHtmlText(contentView, content);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder is set before the load starts, so a reused card shows it instead of its
        // previous image until the new one arrives.
        imageView.setImageResource(R.drawable.ic_home_group_large_placeholder);
        ImageLoader2.loadImage(context, column, imageView);
    }

    public void bindDataWithTag(String title, String content, String column, String bgColor, String label,
                                String labelStyle) {
        // The tag's visibility depends on whether bgColor is non-empty, not on label. An empty
        // label with a non-empty bgColor still shows an empty tag.
        if (StringChecker.isNotEmpty(bgColor)) {
            tagView.setVisibility(VISIBLE);
            tagView.setText(label);
        } else {
            tagView.setVisibility(GONE);
        }
        HtmlUtils.setHtmlText(titleView, title);
        HtmlUtils.setHtmlText(contentView, content);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_home_group_large_placeholder);
        ImageLoader2.loadImage(context, column, imageView);
        // The style is looked up from labelStyle and applied even when the tag was just hidden, so
        // the tag is already styled if a later bind shows it.
        DefaultTagStyler.getInstance().applyStyle(tagView, DefaultTagStyler.getInstance().getStyle(labelStyle));
    }


    private void initViews() {
        setBackgroundResource(R.drawable.bg_selector_home);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_home_intro_vertical_large, this, true);
        // Orientation is set in code, so the inflated children stack vertically whatever the
        // layout root declares.
        setOrientation(LinearLayout.VERTICAL);
        tagView = (TagView) view.findViewById(R.id.tag);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        imageView = (ImageView) view.findViewById(R.id.iv);
    }
}
