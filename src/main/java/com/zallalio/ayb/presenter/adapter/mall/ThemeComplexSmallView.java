/*
 * Draws one small goods card of a mall theme block. It has the same fields as the big card (title,
 * subtitle, price, market tags and a picture) inside a RelativeLayout with fixed padding and a
 * selector background. The constructor inflates the layout and keeps its child views. setData
 * fills or clears them and stores the item for getData, which the group view reads on a click.
 */
package com.zallalio.ayb.presenter.adapter.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.widget.TagHorizontalLayout;

public class ThemeComplexSmallView extends RelativeLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TagHorizontalLayout tagLayout;
    private ImageView imageView;
    private MallGoodsModeEntity.BlocksBean.ContentListBean data;
    private Context context;

    public ThemeComplexSmallView(Context context) {
        this(context, null);
    }

    public ThemeComplexSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeComplexSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // LayoutParams here resolves to RelativeLayout.LayoutParams, inherited from the
        // superclass: full width, with height wrapping the content.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp left and right, 15 dp top and bottom.
        setPadding(ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px(15.0F), ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px
                (15.0F));
        setBackgroundResource(R.drawable.bg_selector_home);
        View view = LayoutInflater.from(context).inflate(R.layout
                .layout_comple_small_view, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_group_cp_small_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_group_cp_small_subtitle);
        priceView = (TextView) view.findViewById(R.id.tv_group_cp_small_price);
        tagLayout = (TagHorizontalLayout) view.findViewById(R.id.tag_group_cp_small_tag);
        imageView = (ImageView) view.findViewById(R.id.iv_group_cp_small);
        // FIT_CENTER scales the whole picture to fit inside the image view and keeps its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }

    public void setData(MallGoodsModeEntity.BlocksBean
            .ContentListBean data) {
        // A null item clears the card, and getData() then returns null.
        this.data = data;
        if (data != null) {
            // An empty price keeps the previous text, which is empty after a null setData.
            if (!StringUtils.isEmpty(data.getPrice())) {
                priceView.setText(data.getPrice());
            }
            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubTitle());
            // Old chips are removed first so that tags from the previous item do not remain.
            tagLayout.removeAllViews();
            tagLayout.setTagStyle("tag_mall");
            tagLayout.setData(data.getTagMarket());
            // A non-null item must carry a non-null picture, as its URL is read without a check.
            ImageLoader2.loadImage(context, data.getPic().getUrl(), 4, imageView);
        } else {
            titleView.setText(null);
            subtitleView.setText(null);
            priceView.setText(null);
            tagLayout.removeAllViews();
            imageView.setImageDrawable(null);
        }
    }

    public MallGoodsModeEntity.BlocksBean.ContentListBean getData() {
        return data != null ? data : null;
    }

}
