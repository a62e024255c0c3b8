/*
 * Wraps the redeem-code reply in an ApiResult and hands it to
 * MyPreferentialActivity.handleExchangeResult; failures use the inherited ResponseHandler
 * behaviour.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.http.ApiResult;

/**
 * 兑换码的结果：兑到的券放到列表最前面
 */
public class ExchangeCallback extends ResponseHandler {

    private final MyPreferentialActivity activity;

    public ExchangeCallback(MyPreferentialActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.handleExchangeResult(new ApiResult(res));
        return true;
    }
}
