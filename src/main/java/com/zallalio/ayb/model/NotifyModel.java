/*
 * Works out whether the order red dot should show and tells the app by posting a RedPointEvent on
 * EventBus, keeping the last value in UserSession. A logged-out user clears the stored value. A
 * stored value that is on is reposted without a request unless force is true. Otherwise the
 * order-count request decides the value.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.ayb.model.bean.event.RedPointEvent;
import com.zallalio.ayb.request.MineOrderTagRequest;
import com.zallalio.ayb.util.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 红点提醒：有待付款、待评价的订单时订单红点亮起，结果以 RedPointEvent 发出。
 */
public class NotifyModel {

    /**
     * @param force false 时已有红点就不再查询
     */
    public void loadNotify(boolean force) {
        // When logged out, the stored flag is cleared and an event is posted without setting show.
        if (!UserSession.isLogin()) {
            UserSession.setOrderRedPoint(false);
            EventBus.getDefault().post(new RedPointEvent());
            return;
        }
        // Only a cached on state is reused. A cached off state always leads to a request.
        if (!force && UserSession.hasOrderRedPoint()) {
            RedPointEvent event = new RedPointEvent();
            event.show = true;
            EventBus.getDefault().post(event);
            return;
        }
        NetworkManager.getInstance().sendRequest(new MineOrderTagRequest(), new NetworkManager.OnNetworkResponseListener<MineOrderTagEntity>() {
            @Override
            public void onResponse(MineOrderTagEntity response, NetworkManager.Error error) {
                if (error != null) {
                    // On error nothing is posted and the stored flag stays as it was.
                    return;
                }
                MineOrderTagEntity.SvcOrderBean svc = response.getSvcOrder();
                // The dot is on when either count is above zero: wait-pay "0" and wait-comment "2"
                // give true. A missing svcOrder gives false.
                boolean unread = svc != null && (StringUtils.toInt(svc.getSvcOrderWaitPaySum()) > 0
                        || StringUtils.toInt(svc.getWaitCommentOrderSum()) > 0);
                UserSession.setOrderRedPoint(unread);
                RedPointEvent event = new RedPointEvent();
                event.show = unread;
                EventBus.getDefault().post(event);
            }
        });
    }
}
