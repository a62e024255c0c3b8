package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 办卡申请：成功后等管理员审核
 */
public class VipCardCallback extends ResponseHandler {

    private final VipAddFundsActivity activity;

    public VipCardCallback(VipAddFundsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        ApiResult result = new ApiResult(res);
        if (result.isSuccess()) {
            ToastUtils.show(activity, "申请成功，等待管理员审核。");
            activity.finish();
        } else {
            ToastUtils.show(activity, result.getMessage());
        }
        return true;
    }
}
