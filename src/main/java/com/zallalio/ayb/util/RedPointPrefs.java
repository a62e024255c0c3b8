package com.zallalio.ayb.util;

import com.zallalio.ayb.model.UserSession;

/**
 * 红点的开关，与"我的"页面读的是同一组标记
 */
public class RedPointPrefs {

    /**
     * 订单红点是否打开
     */
    public static boolean isOrderRedPointEnabled() {
        return UserSession.hasOrderRedPoint();
    }

    /**
     * 是否有未读的订单（帮友卡）消息
     */
    public static boolean hasUnreadOrder() {
        return UserSession.hasCardRedPoint();
    }

    /**
     * 是否有未读的"我的"消息；有时红点不看订单的标记
     */
    public static boolean hasUnreadMine() {
        return UserSession.isRedPointRead();
    }
}
