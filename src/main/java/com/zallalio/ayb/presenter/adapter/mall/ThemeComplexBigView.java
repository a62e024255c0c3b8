/*
 * Draws one large goods card of a mall theme block: title, subtitle, price, market tags and a
 * picture, stacked vertically with fixed padding and a selector background. The constructor
 * inflates the card's layout into itself and keeps its child views. bindData fills those views
 * from one content item and stores the item, and getData hands it back so a click handler can
 * route to it.
 */
package com.zallalio.ayb.presenter.adapter.mall;

import android.content.Context;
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

public class ThemeComplexBigView extends LinearLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TagHorizontalLayout tagLayout;
    private ImageView imageView;
    /**
     * Compared with the gravity argument in bindData; only the value "center" centres the card's
     * content.
     */
    private String gravity = "center";
    private MallGoodsModeEntity.BlocksBean.ContentListBean data;
    private Context context;

    public ThemeComplexBigView(Context context) {
        this(context, null);
    }

    public ThemeComplexBigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeComplexBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp left and right, 15 dp top and bottom, converted to pixels.
        setPadding(ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px(15.0F), ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px
                (15.0F));
        setBackgroundResource(R.drawable.bg_selector_home);
        setOrientation(LinearLayout.VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout
                .layout_comple_big_view, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_group_cp_big_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_group_cp_big_subtitle);
        priceView = (TextView) view.findViewById(R.id.tv_group_cp_big_price);
        tagLayout = (TagHorizontalLayout) view.findViewById(R.id.tag_group_cp_big);
        imageView = (ImageView) view.findViewById(R.id.iv_group_cp_big_goods);
    }

    /**
     * A non-null item needs a non-null picture, since getPic().getUrl() is read without a check.
     */
    public void bindData(String gravity, MallGoodsModeEntity.BlocksBean
            .ContentListBean data) {
        // Stored before the null check, so binding null makes getData() return null and a click on
        // the empty card navigates nowhere. The card is cleared then too.
        this.data = data;
        if (data == null) {
            titleView.setText(null);
            subtitleView.setText(null);
            priceView.setText(null);
            tagLayout.removeAllViews();
            imageView.setImageDrawable(null);
            return;
        }
        // Gravity is only ever set here and never reset, so once centred the card stays centred
        // for later items.
        if (StringUtils.isEqual(gravity, this.gravity)) {
            setGravity(Gravity.CENTER);
        }

        // An empty price leaves the price text as it was, which is empty after a null bind.
        if (!StringUtils.isEmpty(data.getPrice())) {
            priceView.setText(data.getPrice());
        }
        titleView.setText(data.getTitle());
        subtitleView.setText(data.getSubTitle());
        // Old tag chips are removed before the new tag list is added, so tags do not pile up when
        // the card is bound again.
        tagLayout.removeAllViews();
        tagLayout.setTagStyle("tag_mall");
        tagLayout.setData(data.getTagMarket());
        ImageLoader2.loadImage(context, data.getPic().getUrl(), 4, imageView);
    }

    public MallGoodsModeEntity.BlocksBean.ContentListBean getData() {
        return data != null ? data : null;
    }


}
