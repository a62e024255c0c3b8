/*
 * Order confirmation screen. initData builds an EBConfirmPresenter from the router and this view,
 * and the presenter reads the launch intent. The presenter then fills the screen through
 * ConfirmView callbacks: house info, goods rows, coupon text and color, tips, price and the submit
 * listener. Taps on the house selector, the coupon cell and the remark cell call back into the
 * presenter. Results from other activities come back through onActivityResult and go to
 * presenter.onActivityForResult. houseSelectView switches between two states: setHouseInfo gives
 * it wrap-content height and makes it clickable, and onServiceClick gives it a fixed height and
 * makes it unclickable.
 */
package com.zallalio.ayb.view.activity.eb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.bean.GoodsItemShowBean;
import com.zallalio.ayb.presenter.EBConfirmPresenter;
import com.zallalio.ayb.view.ConfirmView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.GoodsItemView;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;

import java.util.List;

/**
 * 地址：EBConfirmActivity
 * 描述：确认订单
 */

public class EBConfirmActivity extends BaseActivity implements ConfirmView {
    /**
     * Null until initData runs. Every handler and onActivityResult use it.
     */
    private EBConfirmPresenter presenter;

    @Bind(R.id.hsv)
    HouseSelectView houseSelectView;
    @Bind(R.id.llGoodsInfo)
    LinearLayout llGoodsInfo;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.picot)
    ImageView picot;
    @Bind(R.id.chooseCoupon)
    CellView chooseCoupon;
    @Bind(R.id.layout_submit)
    OrderPriceConfirmLayout submitLayout;
    @Bind(R.id.add_remark)
    CellView addRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eb_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_confirm);

        presenter = new EBConfirmPresenter(getRouter(), this);
        presenter.init(getIntent());

        // The selector's own go-to-set action takes the same path as a tap on the selector, which
        // is showHouseList.
        houseSelectView.setOnGotoSetListener(new HouseSelectView.OnGotoSetListener() {
            @Override
            public void onGotoSet() {
                showHouseList();
            }
        });
    }

    @Override
    public void setSubmitListener(OrderPriceConfirmLayout.OnSubmitClickListener submitListener) {
        submitLayout.setSubmitClickListener(submitListener);
    }

    @Override
    public void setSubmitClickable(boolean isClickable) {
        submitLayout.setSubmitClickable(isClickable);
    }

    @Override
    public void setPrice(String price, String desc) {
        submitLayout.setPrice(price);
    }

    @Override
    public void dispatchRouteIntents() {

    }

    @Override
    public void setHouseInfo(String bizInfo1, String bizInfo2, String color) {
        // New params with wrap-content height replace the fixed height that onServiceClick sets.
        // Making the view clickable again lets taps reach showHouseList.
        houseSelectView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        houseSelectView.showBizInfo(bizInfo1, bizInfo2, color);
        houseSelectView.setClickable(true);
    }

    @Override
    public void onServiceClick() {
        // The cast to LinearLayout.LayoutParams throws if houseSelectView is not laid out by a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) houseSelectView
                .getLayoutParams();
        // getDimension returns pixels as a float, and the int cast truncates it. For example,
        // 120.75 becomes 120.
        layoutParams.height = (int) getResources().getDimension(
                R.dimen.config_mall_house_select_reset_height);
        houseSelectView.setLayoutParams(layoutParams);
        houseSelectView.showResetState();
        // In the reset state, touch taps on the selector no longer trigger its click listener
        // until setHouseInfo makes it clickable again.
        houseSelectView.setClickable(false);
    }

    @Override
    public void showLoadingTips(String tips) {

    }

    @Override
    public void showErrorTips(String tips) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first. The presenter then receives every request code
        // without any filtering here.
        presenter.onActivityForResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.hsv)
    public void showHouseList() {
        presenter.showHouseListActivity();
    }

    @Override
    public void showWarningTips(String tips) {

    }

    @Override
    public void setCouponTitle(String title) {
        chooseCoupon.getTitle().setText(title);
    }

    /**
     * Replaces both the title and the subtitle. setCouponTitle changes only the title and leaves
     * any earlier subtitle on screen.
     */
    @Override
    public void setCouponInfo(String title, String couponPrice) {
        chooseCoupon.getTitle().setText(title);
        chooseCoupon.getSubtitle().setText(couponPrice);
    }

    @Override
    public void setCouponTitleHighlight(boolean highlight) {
        if (highlight) {
            // A highlighted title uses the block title color, and otherwise the regular cell title
            // color is used.
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title_block));
        } else {
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title));
        }
    }

    @Override
    public void setTips(String str) {
        // When the string is empty, the view is hidden and its old text is left as it was. Only
        // non-empty text is set and shown.
        if (StringUtils.isEmpty(str)) {
            tips.setVisibility(View.GONE);
            return;
        }

        tips.setVisibility(View.VISIBLE);
        tips.setText(str);
    }

    @Override
    public void setGoodsList(List<GoodsItemShowBean> list) {
        // The rows are rebuilt only when the list is non-empty. An empty list leaves the rows
        // already shown in place.
        if (list.size() > 0) {
            llGoodsInfo.removeAllViews();
            for (GoodsItemShowBean bean : list) {
                // Each item adds a GoodsItemView followed by a gray divider. The divider is
                // inflated straight into llGoodsInfo because attachToRoot is true. Two items
                // therefore produce four children: item, line, item, line.
                GoodsItemView gi = new GoodsItemView(this);
                ImageLoader2.display(bean.ic,gi.getIconImageView(),R.drawable.ic_goods_item_icon_default);
                // Title, sku, price and count are passed to bindData in that order.
                gi.bindData(bean.title, bean.sku, bean.price, bean.count);
                llGoodsInfo.addView(gi);
                LayoutInflater.from(this).inflate(R.layout.include_line_gray3, llGoodsInfo, true);
            }
        }
    }

    /**
     * 选择优惠券
     */
    @OnClick(R.id.chooseCoupon)
    public void chooseCoupon() {
        presenter.showCouponSuggestActivity();
    }

    /**
     * 添加备注
     */
    @OnClick(R.id.add_remark)
    public void onClick() {
        presenter.showAddRemarkActivity();
    }
}
