/*
 * A horizontal home card with a title, content text, an image and an optional tag label. initView
 * sets the selector background and 12dp side padding, then inflates the layout. bindData and
 * bindTagData fill both texts through HtmlUtils, show a placeholder image, then start loading the
 * real picture over it. bindTagData also shows the tag only when the check string is valid and the
 * tag text is non-empty, styling it from tagStyle.
 */
package com.zallalio.ayb.widget.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.presenter.adapter.util.StringChecker;
import com.zallalio.ayb.widget.DefaultTagStyler;
import com.zallalio.ayb.widget.TagView;

public class HomeHorizontalIntroView extends RelativeLayout {
    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    private TagView tagView;

    /**
     * In dp. initView converts it to pixels for the left and right padding.
     */
    private static final float PADDING = 12f;

    /**
     * Used as the context for image loading.
     */
    private Context context;

    public HomeHorizontalIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setTitleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);
    }

    public void makeTitleBold() {
        // Fake bold is applied to the title's paint, so it affects only this view's title.
        titleView.getPaint().setFakeBoldText(true);
    }

    public void bindData(String title, String content, String picUrl) {
        HtmlUtils.setText(titleView, title);
        HtmlUtils.setText(contentView, content);
        // The placeholder replaces any earlier picture immediately, so the old image is not shown
        // while the new one loads.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_home_intro_placeholder);
        ImageLoader2.load(context, picUrl, imageView);
    }

    /**
     * @param tagCheck 校验广告语的
     * @param tagText  广告语内容
     */
    public void bindTagData(String title, String content, String picUrl, String tagCheck, String tagText, String tagStyle) {
        HtmlUtils.setText(titleView, title);
        HtmlUtils.setText(contentView, content);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_home_intro_placeholder);
        // Both conditions must hold. Otherwise the tag is GONE, which also clears a tag left from
        // an earlier bind.
        if (StringChecker.isValid(tagCheck) && !TextUtils.isEmpty(tagText)) {
            tagView.setVisibility(VISIBLE);
            tagView.setText(tagText);
            // The style string is parsed into a style and applied to the tag view.
            DefaultTagStyler.getInstance().applyStyle(tagView, DefaultTagStyler.getInstance().parseStyle(tagStyle));
        } else {
            tagView.setVisibility(GONE);
        }

        ImageLoader2.load(context, picUrl, imageView);
    }

    private void initView() {
        this.setBackgroundResource(R.drawable.bg_selector_home);
        // The dp value is multiplied by the display density and truncated. For example, at density
        // 2, 12dp becomes 24 pixels.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING, getResources().getDisplayMetrics());
        this.setPadding(padding, 0, padding, 0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_home_intro_horizontal, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        imageView = (ImageView) view.findViewById(R.id.iv);
        tagView = (TagView) view.findViewById(R.id.tag);
    }
}
