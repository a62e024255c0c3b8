/*
 * The goods detail screen: the presenter sets a GoodsAdapter, shows a GoodsDto, controls bottom
 * visibility, the loading state, the error layouts and the SKU popup.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;

/**
 * View of GoodsDetailActivity, driven by GoodsDetailPresenter.
 */
public interface GoodsDetailView {

    void setAdapter(GoodsAdapter goodsAdapter);

    void showGoods(GoodsDto goods);

    /**
     * The presenter reads this value back from the view as a String, not a number.
     */
    String getCount();

    void setBottomVisibility(int visibility);

    void dismissSkuPopup();

    void showSkuPopup(LinkedHashMap<Integer, Integer> skuMap, ShareDialog.OnSkuSelectListener listener);

    void setLoading(boolean isLoading);

    void showErrorLayout();

    void hideErrorLayouts();
}
