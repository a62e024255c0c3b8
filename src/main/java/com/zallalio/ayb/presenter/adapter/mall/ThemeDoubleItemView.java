/*
 * Builds the goods tile for items under a double-category mall theme: a square picture, with
 * optional tags, title, subtitle and price beneath it. initView inflates the layout, sizes the
 * picture from the screen width and hides the tag, title and subtitle sections. bindData loads the
 * picture and reveals each of those sections only when the item has content for it.
 */
package com.zallalio.ayb.presenter.adapter.mall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.widget.TagHorizontalLayout;

/**
 * 商城双分类下商品的item布局
 */

public class ThemeDoubleItemView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TagHorizontalLayout tagLayout;
    private Context context;

    public ThemeDoubleItemView(Context context) {
        this(context, null);
    }

    public ThemeDoubleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeDoubleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout
                .layout_mall_theme_double_adapter_item, this, true);
        imageView = (ImageView) view.findViewById(R.id.iv_mtd_item_img);
        tagLayout = (TagHorizontalLayout) view.findViewById(R.id.tag_mtd_item);
        titleView = (TextView) view.findViewById(R.id.tv_mtd_item_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_mtd_item_subtitle);
        priceView = (TextView) view.findViewById(R.id.tv_mtd_item_price);


        // Width and height are equal, giving a square whose side is half of the screen width minus
        // 30 dp. On a 1080 px screen where 30 dp is 90 px, each side is (1080 - 90) / 2 = 495 px.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0F)) / 2;
        layoutParams.height = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0F)) / 2;
        imageView.setLayoutParams(layoutParams);

        // 初始化时不可见
        tagLayout.setVisibility(GONE);
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);

    }

    /**
     * data must be non-null and must carry a picture, since its URL is read without a check.
     */
    public void bindData(String gravity, @NonNull MallGoodsModeEntity
            .BlocksBean.ContentListBean data) {
        // Only the exact string "center" centres the content horizontally; any other value leaves
        // the gravity unchanged.
        if (StringUtils.isEqual(gravity, "center")) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
        ImageLoader2.loadImageWithSize(context, data.getPic().getUrl(),
                R.drawable.ic_goods_item_icon_default, 4, 560, 560, imageView);
        // Sections only switch from GONE to VISIBLE here and are never hidden again, so each one
        // relies on the hidden state set in initView. A null or empty tag list leaves the tag row
        // as it was.
        if (data.getTagMarket() != null && data.getTagMarket().size() != 0) {
            tagLayout.setVisibility(VISIBLE);
            tagLayout.removeAllViews();
            tagLayout.setTagStyle("tag_mall");
            tagLayout.setData(data.getTagMarket());
        }
        if (!StringUtils.isEmpty(data.getTitle())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(data.getTitle());
        }
        if (!StringUtils.isEmpty(data.getSubTitle())) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(data.getSubTitle());
        }
        // The price view is never hidden, and an empty price leaves its existing text.
        if (!StringUtils.isEmpty(data.getPrice())) {
            priceView.setText(data.getPrice());
        }
    }


}
