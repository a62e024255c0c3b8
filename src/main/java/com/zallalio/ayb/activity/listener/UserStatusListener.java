package com.zallalio.ayb.activity.listener;

import com.zallalio.ayb.bean.UserStatus;

/**
 * 用户状态（余额、订单、优惠券）刷新
 */
public interface UserStatusListener {
    void onUserStatus(UserStatus userStatus);
}
