/*
 * Builds the mall page's top bar: a search label, and a cart icon in a clickable frame with a
 * badge for the cart count. Taps on the search label or the cart frame go to
 * OnMallTitleClickListener; a search tap carries the label's current text. setShopCart decides
 * what the badge shows, and setSearchText only changes the label when the text is non-empty.
 */
package com.zallalio.ayb.widget.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.widget.BadgeView;

public class MallTitleView extends RelativeLayout implements View.OnClickListener {

    private TextView searchView;
    private ImageView cartIcon;
    private FrameLayout shopView;
    private BadgeView cartBadge;


    public interface OnMallTitleClickListener {
        void onSearch(String s);

        void onShopCartClick();
    }

    public MallTitleView(Context context) {
        this(context, null);
    }

    public MallTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private OnMallTitleClickListener titleClickListener;

    private void initViews(Context context) {
        // Clipping is turned off so the badge attached to the cart icon can draw outside its
        // parent's bounds.
        setClipChildren(false);
        setBackgroundColor(ResourceUtils.getColor(R.color.white));
        LayoutInflater.from(context).inflate(R.layout.layout_mall_title, this, true);
        searchView = (TextView) findViewById(R.id.tv_mall_search);
        cartIcon = (ImageView) findViewById(R.id.iv_mall_shop_cart);
        shopView = (FrameLayout) findViewById(R.id.fl_shop);
        searchView.setOnClickListener(this);
        shopView.setOnClickListener(this);
        // The badge is attached to the cart icon, then given white text, a margin of 2 and a text
        // size of 8.
        cartBadge = new BadgeView(context, cartIcon);
        cartBadge.setTextColor(ResourceUtils.getColor(R.color.white));
        cartBadge.setBadgeMargin(2);
        cartBadge.setTextSize(8f);
    }

    public void setOnMallTitleClickListener(OnMallTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setSearchText(String text) {
        // Empty text is ignored, so the label keeps whatever it showed before, including the
        // layout's default text.
        if(!StringUtils.isEmpty(text)){
            searchView.setText(text);
        }

    }

    public void setShopCart(int count) {
        // The count is shown first and then adjusted. For example, 5 shows "5", 150 shows "99+",
        // and 0 or any negative count hides the badge.
        cartBadge.setText(String.valueOf(count));
        cartBadge.show();
        if (count > 99) {
            cartBadge.setText("99+");
        } else if ( count <= 0) {
            cartBadge.hide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_shop:
                if(titleClickListener != null){
                    titleClickListener.onShopCartClick();
                }
                break;
            case R.id.tv_mall_search:
                if(titleClickListener != null){
                    // The search callback gets the label's current text, which is the last
                    // non-empty value given to setSearchText or the layout's default text.
                    titleClickListener.onSearch(searchView.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
