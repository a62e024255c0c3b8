/*
 * Inflates a goods row with a rounded icon, title, spec, price and count, and fills the texts
 * through bindData; the icon view is handed out by getIconImageView so callers can load the image.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 商品项视图
 */
public class GoodsItemView extends RelativeLayout {
    /**
     * Padding in dp on every side, converted to pixels in initView: at density 2 it becomes 32 px.
     */
    private static final float ICON_PADDING = 16;
    private RoundedImageView iconView;
    private TextView titleView;
    private TextView moneyView;
    private TextView countView;
    private TextView specView;

    public GoodsItemView(Context context) {
        this(context, null);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundedImageView getIconImageView(){
        return iconView;
    }

    public void bindData(String title, String spec, String money, String count) {
        titleView.setText(title);
        specView.setText(spec);
        moneyView.setText(money);
        // The count is prefixed with the multiply symbol string resource, so a count of "3" shows
        // that symbol followed by 3.
        countView.setText(String.format("%s%s",getResources().getString(R.string.symbol_multiply),count));
    }

    public void setGoods(String title, String spec, String money, String count) {
        bindData(title, spec, money, count);
    }

    private void initView() {
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_PADDING, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.bg_selector);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_goods_item, this, true);

        iconView = (RoundedImageView) findViewById(R.id.ic);
        titleView = (TextView) findViewById(R.id.tv_title);
        moneyView = (TextView) findViewById(R.id.tv_money);
        countView = (TextView) findViewById(R.id.tv_count);
        specView = (TextView) findViewById(R.id.tv_spec);

        // getDimension returns the resource already converted to pixels, as setCornerRadius takes
        // it.
        iconView.setCornerRadius(getResources().getDimension(R.dimen.config_goods_item_icon_corner));
    }
}
