/*
 * A rounded-corner goods thumbnail with an optional detail line. initView inflates the layout into
 * this view and keeps the image and text views. setIcon hands an image address to ImageLoader2
 * together with a default drawable, and setDetail shows the text only when it is non-empty.
 */
package com.zallalio.ayb.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderGoodsItemSimpleView extends RelativeLayout {
    private RoundedImageView iconView;
    private TextView detailView;

    public OrderGoodsItemSimpleView(Context context) {
        this(context, null);
    }

    public OrderGoodsItemSimpleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsItemSimpleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The two-argument inflate attaches the layout to this view, so the returned view is this
        // one and the lookups search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall_order_goods_simple_detail, this);
        iconView = (RoundedImageView) view.findViewById(R.id.ivIcon);
        iconView.setCornerRadius(ScreenUtils.dp2px(4.0F));
        detailView = (TextView) view.findViewById(R.id.tvDetail);
    }

    public void setIcon(String icon) {
        ImageLoader2.displayImage(icon, iconView, R.drawable.bg_mall_goods_item_default);
    }

    public void setDetail(String detail) {
        // An empty detail hides the text view entirely, so it takes no space. A later non-empty
        // call shows it again.
        if (!StringUtils.isEmpty(detail)) {
            detailView.setVisibility(VISIBLE);
            detailView.setText(detail);
        } else {
            detailView.setVisibility(GONE);
        }
    }
}
