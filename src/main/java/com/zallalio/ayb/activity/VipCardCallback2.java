package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 上门办理的申请：成功后等工作人员联系
 */
public class VipCardCallback2 extends ResponseHandler {

    private final VipApplyActivity activity;

    public VipCardCallback2(VipApplyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        ApiResult result = new ApiResult(res);
        if (result.isSuccess()) {
            ToastUtils.show(activity, "申请成功，工作人员会尽快与您联系。");
            activity.finishWithSuccess();
        } else {
            ToastUtils.show(activity, result.getMessage());
        }
        return true;
    }
}
