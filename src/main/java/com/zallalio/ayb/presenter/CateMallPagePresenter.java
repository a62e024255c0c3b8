/*
 * Shows a mall category page: the channelId extra, which the @ParamCheck method requires to be
 * non-empty, is passed to the view, and channel events set the title.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.CateMallPageView;

public class CateMallPagePresenter extends BasePresenter {


    private final String INTENT_MALL_CATECODE = "channelId";
    private final String INTENT_MALL_TITLE = "title";

    private CateMallPageView mView;
    private String mCateCode;
    private String mTitle;

    public CateMallPagePresenter(PresenterDisplay display, CateMallPageView view) {
        super(display);
        mView = view;
    }

    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return !ParamUtils.isEmpty(intent.getStringExtra("channelId"));
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Subscribes so ChannelBean events reach onEventMainThread; destroy() unregisters.
        registerEventBus();
        mCateCode = intent.getStringExtra(INTENT_MALL_CATECODE);
        mView.showCateMallPage(mCateCode);
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    public void onEventMainThread(MallGoodsModeEntity.ChannelBean channelBean) {
        // Every ChannelBean event sets the title; a null bean or an empty name falls back to a
        // fixed default title instead of keeping the old one.
        if (channelBean != null && !StringUtils.isEmpty(channelBean.getName()))
            mView.setTitleText(channelBean.getName());
        else
            mView.setTitleText("商品详情");
    }
}
