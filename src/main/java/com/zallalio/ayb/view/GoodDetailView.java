/*
 * The goods detail screen, filled piece by piece: the goods entity, banner images, title and
 * subtitle, tags, the three price values, the selected spec and its hint, the description image
 * adapter, the invalid state and the cart count. The spec popup opens with the current selection
 * map and a listener, and hideSpecPopup closes it.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.model.bean.Tag;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * View of GoodsDetailActivity, driven by GoodDetailPresenter.
 */
public interface GoodDetailView {

    void showGoodsDetail(GoodsEntity goods);

    void showBanners(List<GoodsEntity.ImagesBean> imageList);

    void showTitle(String title);

    void showSubTitle(String subTitle);

    void showTags(List<Tag> tags);

    void showPrice(String price, String goldMemberPrice, String goldVipPriceSwitch);

    void showSpecSelected(String spec);

    void setSpecHint(String hint);

    void showDescImages(RecyclerView.Adapter adapter);

    /**
     * The selection map is a LinkedHashMap, so its entries iterate in the order they were
     * inserted.
     */
    void showSpecPopup(LinkedHashMap<Integer, Integer> selectedSpecs, ShareDialog.PlatformClickListener listener);

    void hideSpecPopup();

    void showInvalidState(String status, String store, String minBuyAmt);

    void showCartCount(String count);

    void onServiceClick();
}
