package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.util.JsonParser;

/**
 * 用户状态：有新优惠券时标签上显示红点，再通知各页面
 */
public class UserStatusCallback extends ResponseHandler {

    private final SubjectActivity activity;

    public UserStatusCallback(SubjectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        UserStatus userStatus = JsonParser.parseUserStatus(res);
        if (userStatus != null && !activity.isFinishing()) {
            activity.showPreferentialCoupon(userStatus);
            activity.notifyUserStatus(userStatus);
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        // 后台刷新，失败不提示
    }
}
