/*
 * Provides the base goods list with an adapter whose item width spans the screen between the two
 * side margins. The adapter is built once, on first request, and then reused.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.GoodsAdapter;
import com.zallalio.ayb.presenter.adapter.TuiJianGoodsAdapter;
import com.zallalio.ayb.view.MallGoodsView;

/**
 * 大图两列商品
 *
 */
public class MallGoodsTuiJianPresenter extends MallGoodsBasePresenter {

    private TuiJianGoodsAdapter mallGoodsAdapter;

    public MallGoodsTuiJianPresenter(PresenterDisplay display, MallGoodsView view) {
        super(display, view);
    }

    @Override
    protected GoodsAdapter getAdapter() {
        if (mallGoodsAdapter == null) {
            // The width is not divided by the column count. For example, a 1080 screen with 30
            // margins gives 1080 − 60 = 1020.
            int columnWidth = (int) (ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(R.dimen.config_mall_goods_margin_horizontal) * 2);
            mallGoodsAdapter = new TuiJianGoodsAdapter(columnWidth, ResourceUtils.getDimen(R.dimen.config_mall_goods_item_bg_radius));
        }

        return mallGoodsAdapter;
    }
}
