package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * Forwards to the goods detail page by id, or to the goods url when there is no id, and closes
 * itself at once, so it never shows content of its own.
 */
public class GoodsDetailRoutePresenter extends BasePresenter {
    private static final String INTENT_URL = "url";
    private static final String INTENT_ID = "id";

    public GoodsDetailRoutePresenter(PresenterDisplay display) {
        super(display);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        String goodsId = intent.getStringExtra(INTENT_ID);
        if (!TextUtils.isEmpty(goodsId)) {
            display.openGoodsDetail(goodsId);
        } else {
            display.openWebPage(intent.getStringExtra(INTENT_URL), null);
        }
        display.finishPage();
    }

    /**
     * The intent passes if either the url or the id is non-empty; init opens the id, else the url.
     */
    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        String goodsUrl = intent.getStringExtra(INTENT_URL);
        String goodsId = intent.getStringExtra(INTENT_ID);
        return !TextUtils.isEmpty(goodsUrl) || !TextUtils.isEmpty(goodsId);
    }
}
