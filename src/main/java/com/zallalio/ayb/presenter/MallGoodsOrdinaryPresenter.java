/*
 * Provides the base goods list with a grid adapter sized so the configured number of columns fits
 * across the screen. The adapter is built once, on first request, and then reused.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.presenter.adapter.OrdinaryGoodsAdapter;
import com.zallalio.ayb.view.MallGoodsView;

/**
 * 普通商品类
 *
 */
public class MallGoodsOrdinaryPresenter extends MallGoodsBasePresenter {

    private OrdinaryGoodsAdapter mallGoodsAdapter;

    public MallGoodsOrdinaryPresenter(PresenterDisplay display, MallGoodsView view) {
        super(display, view);
    }

    @Override
    protected GoodsAdapter getAdapter() {
        if (mallGoodsAdapter == null) {
            // Each column width is the screen width minus both side margins and one divider,
            // divided by the column count. For example, with a 1080 screen, 30 margins, a 20
            // divider and 2 columns: (1080 − 60 − 20) / 2 = 500.
            int columnWidth = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.config_mall_goods_margin_horizontal) * 2 - ResourceUtils.getDimen(R.dimen.config_mall_goods_divider)) / ResourceUtils.getInteger(R.integer.config_mall_goods_column));
            mallGoodsAdapter = new OrdinaryGoodsAdapter(columnWidth, ResourceUtils.getDimen(R.dimen.config_mall_goods_item_bg_radius));
        }

        // The same instance is returned every time, because the base class calls this method
        // repeatedly to read and update the goods.
        return mallGoodsAdapter;
    }
}
