/*
 * Lists the logged-in user's past orders in pages of 10. refresh restarts from an empty lastID,
 * and loadMore continues from the adapter's last ID, sharing the pullType and lastID state with
 * getData. getData requests a page only when the screen is alive and a user is logged in;
 * otherwise it ends the pull and empties the list.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.OrderHistoryView;

import java.util.List;

/** 历史订单
 */
public class OrderHistoryPresenter extends OrderPresenter{

    public OrderHistoryPresenter(PresenterDisplay display, OrderHistoryView orderHistoryView) {
        super(display, orderHistoryView);
    }

    @Override
    public void refresh() {
        pullType = PullType.REFRESH;
        lastID = "";
        getData();
    }


    @Override
    public void loadMore() {
        pullType = PullType.LOAD;
        lastID = orderAdapter.getLastID();
        getData();
    }

    public void getData() {
        if (display.isAlive()) {
            if (UserSession.isLoggedIn()) {//已登录才进行历史订单数据请求
                // The timer is stopped before each history request.
                orderTimer.stop();
                orderModel.requestHistoryOrders(lastID, 10);//当前页历史订单
            } else {//没有登录
                pullType = PullType.NONE;
                orderView.refreshComplete();//关闭下拉加载框
                orderAdapter.setData((List) null);
            }
        }
    }

    @Override
    protected boolean hasIntentionEntrance() {
        return false;
    }
}
