/*
 * Order confirm contract extending ConfirmView3 with submit listener and clickable state, price
 * with description, house info with a colour, loading, error and warning tips, goods list and
 * error layout. Its two default setters do nothing, so implementations may leave service type and
 * detail out.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.GoodsItemShowBean;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;

import java.util.List;

/**
 * View of EBConfirmActivity, driven by EBConfirmPresenter.
 */
public interface ConfirmView extends ConfirmView3 {

    void setSubmitListener(OrderPriceConfirmLayout.OnSubmitClickListener submitListener);

    void setSubmitClickable(boolean isClickable);

    void setPrice(String price, String desc);

    void dispatchRouteIntents();

    void setHouseInfo(String bizInfo1, String bizInfo2, String color);

    void onServiceClick();

    void showLoadingTips(String tips);

    void showErrorTips(String tips);

    void showWarningTips(String tips);

    void setTips(String str);

    void setGoodsList(List<GoodsItemShowBean> list);

    void showErrorLayout();

    void hideErrorLayouts();

    /**
     * 商城订单不显示服务类型
     */
    default void setServiceType(String title) {
    }

    /**
     * 商城订单不显示服务地址
     */
    default void setServiceDetail(String subtitle) {
    }
}
