/*
 * A full-width vertical card that shows one mall goods item as an image, an optional tag row, an
 * optional title and subtitle, and a price. The constructor chain ends in initView, which inflates
 * the card layout into this view, finds the child views once, sizes the image from the screen
 * width and hides the optional rows. bindItem is then called for each item. It decides which rows
 * show, so the same view can be reused for different goods. The Context kept at construction is
 * the one handed to the image loader on every bind.
 */
package com.zallalio.ayb.presenter.adapter.mall.item;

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

public class ThemeSingleItemView extends LinearLayout {

    private TagHorizontalLayout tagLayout;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private Context context;

    public ThemeSingleItemView(Context context) {
        this(context, null);
    }

    public ThemeSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for bindItem, which passes it to ImageLoader2.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The 5dp bottom padding leaves a gap before the next card.
        this.setPadding(0, 0, 0, ScreenUtils.dp2px(5.0F));
        this.setOrientation(VERTICAL);
        //如果layoutParams是LayoutParams.MATCH_PARENT，那么该元素的宽度就是其父元素的宽度，也就是全屏
        //如果layoutParams是LayoutParams.WRAP_CONTENT,那么该元素的宽度就是其子元素的宽度


        View view = LayoutInflater.from(context).inflate(R.layout.layout_mall_theme_single_adapter_item, this, true); //直接把两个view融合了
        //view就等于this了

        // 图片
        imageView = (ImageView) view.findViewById(R.id.iv_mtd_item_img);
        // 标签
        tagLayout = (TagHorizontalLayout) view.findViewById(R.id.tag_mtd_item);
        // 标题
        titleView = (TextView) view.findViewById(R.id.tv_mtd_item_title);
        // 副标题
        subtitleView = (TextView) view.findViewById(R.id.tv_mtd_item_subtitle);
        // 价格
        priceView = (TextView) view.findViewById(R.id.tv_mtd_item_price);

        // The image spans the screen width less 24dp and keeps a 750:280 width-to-height ratio. On
        // a 1080px screen where 24dp is 72px, the width is 1008 and the height is 1008 * 280 / 750
        // = 376, truncated by integer division. Multiplying before dividing means the result is
        // truncated only once.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24.0F));
        params.height = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24.0F)) * 280 / 750;
        imageView.setLayoutParams(params);

        // Tags, title and subtitle start hidden and appear only when bindItem finds content for
        // them. The price view is not hidden, so its line always takes space.
        tagLayout.setVisibility(GONE);
        titleView.setVisibility(GONE);
        subtitleView.setVisibility(GONE);
    }

    /**
     * A textAlign of "center" centres the children horizontally; any other value leaves the
     * gravity unchanged. An item without a picture shows the default image. Every part is set
     * again, so a recycled cell keeps nothing of the goods it showed before.
     */
    public void bindItem(String textAlign, @NonNull MallGoodsModeEntity.BlocksBean.ContentListBean item) {
        if (StringUtils.isEqual(textAlign, "center")) {
            this.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        ImageLoader2.loadImage(context, item.getPic() != null ? item.getPic().getUrl() : null,
                R.drawable.ic_goods_item_icon_default, 4, imageView);

        // Tags appear only for a list that is non-null and has at least one entry. removeAllViews
        // runs before the style and data are applied, so tag views from an earlier bind are
        // dropped first.
        if (item.getTagMarket() != null && item.getTagMarket().size() != 0) {
            tagLayout.setVisibility(VISIBLE);
            tagLayout.removeAllViews();
            tagLayout.setTagStyle("tag_mall");
            tagLayout.setData(item.getTagMarket());
        } else {
            tagLayout.setVisibility(GONE);
        }
        // Title and subtitle follow the same rule. Each is shown with the item's text when that
        // text is not empty and hidden otherwise, so a missing line collapses instead of leaving a
        // blank gap.
        if (!StringUtils.isEmpty(item.getTitle())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(item.getTitle());
        } else {
            titleView.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(item.getSubTitle())) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(item.getSubTitle());
        } else {
            subtitleView.setVisibility(GONE);
        }
        // With an empty price, the price line is left empty (the layout's own text is empty).
        priceView.setText(StringUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());
    }
}
