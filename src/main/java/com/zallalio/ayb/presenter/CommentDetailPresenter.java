/*
 * Loads and shows the comment detail of one order. init reads orderID, fromChannel and uuid and
 * calls getOrderDetail, which picks a request type from fromChannel and asks OrderModel for the
 * order. On success the order is stored, and updateUI fills the user, order, comment and reward
 * sections from whichever of orderOC or orderSign is set. A PaySuccessEvent of type "reward"
 * reloads the detail, and the bus registered in init is released in destroy.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.model.bean.dto.OrderSignDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.request.OrderOCDetailRequest;
import com.zallalio.ayb.request.OrderSignRequest;
import com.zallalio.ayb.view.CommentDetailView;

public class CommentDetailPresenter extends BasePresenter {
    OrderModel orderModel;
    CommentDetailView mView;
    String orderID;
    String fromChannel;
    String uuid;
    private UserOrderDto orderDto;

    public CommentDetailPresenter(PresenterDisplay display, CommentDetailView view) {
        super(display);
        this.mView = view;
        this.orderModel = new OrderModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        orderID = intent.getStringExtra("orderID");
        fromChannel = intent.getStringExtra("fromChannel");
        uuid = intent.getStringExtra("uuid");
        getOrderDetail();
    }

    private BaseRequest getRequest() {
        BaseRequest request = null;
        // "ORDER_OC" needs only orderID, while "ORDER_SIGN" also needs uuid; any other channel
        // yields a null request.
        switch (fromChannel) {
        case "ORDER_OC":
            request = new OrderOCDetailRequest(orderID);
            break;
        case "ORDER_SIGN":
            request = new OrderSignRequest(uuid, orderID);
            break;
        default:
            break;
        }
        return request;
    }

    /**
     * 订单详情
     */
    private void getOrderDetail() {
        // Every callback path hides the loading view, whether or not the screen is still alive.
        display.showLoading();
        orderModel.requestOrderDetail(getRequest(), new ModelCallbacks.ResultCallback<UserOrderDto>() {

            @Override
            public void onSucceed(UserOrderDto orderDto) {
                handleDetail(orderDto);
            }

            /**
             * 处理订单详情
             *
             * @param orderDto 订单
             */
            private void handleDetail(UserOrderDto orderDto) {
                display.hideLoading();
                mView.hideErrorLayouts();
                // Results are applied only when display.isAlive() is true. Otherwise orderDto keeps its
                // previous value.
                if (display.isAlive()) {
                    // The stored order is what showRewardActivity passes on.
                    CommentDetailPresenter.this.orderDto = orderDto;
                    mView.showServiceName(orderDto.orderRecord.scodeName);
                    updateUI(orderDto);
                }
            }


            @Override
            public void onFailed(int errorCode, String errorMessage) {
                display.hideLoading();
                mView.showErrorLayout();
                ToastUtils.INSTANCE.show(errorMessage);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.hideLoading();
                mView.showErrorLayout();
                ToastUtils.INSTANCE.show("服务器异常");
            }
        });

    }

    private void updateUI(UserOrderDto orderDto) {
        // orderOC takes precedence over orderSign; when neither is set, nothing is shown.
        if (orderDto.orderOC != null) {
            OrderOCDto.OrderDetailBean baseBean = orderDto.orderOC.orderDetail;
            mView.showUserInfo(baseBean.addrContact, baseBean.addrPhone, baseBean.addr);
            mView.showOrderInfo(orderDto.orderRecord.orderID, DateUtils.format(baseBean.reserveTime), DateUtils.format(baseBean.svcSTime),
                    baseBean.serverHerosV2);
            if (orderDto.orderOC.comment != null) {
                OrderOCDto.CommentBean commentBean = orderDto.orderOC.comment;
                mView.showComment(commentBean.commentTime, commentBean.grade, commentBean.content, commentBean.attachments,
                        commentBean.replyContent);
                // The reward block appears only for positive grades; rewardMoney is "0" when the
                // account part is missing.
                if(CommentGrade.isPositive(commentBean.grade)){
                    String rewardMoney = orderDto.orderOC.orderAcct == null ? String.valueOf(0) : orderDto.orderOC.orderAcct.rewardAmt;
                    // True while commentTime + canRewardTime is later than DateUtils.now(). For
                    // example, 1000 + 3600 = 4600 against a current 4000 gives true. All three
                    // values must use the same time unit.
                    boolean isRewarded = baseBean.canRewardTime + commentBean.commentTime > DateUtils.now();
                    mView.showReward(rewardMoney, isRewarded);
                }
            }
        } else if (orderDto.orderSign != null) {
            OrderSignDto.OrderDetailBean baseBean = orderDto.orderSign.orderDetail;
            // The signed-order branch takes the contact name and phone from contractInfo and its
            // dates from createtime and svcTime.
            mView.showUserInfo(baseBean.contractInfo.fullName, baseBean.contractInfo.phone, baseBean.addr);
            mView.showOrderInfo(orderDto.orderRecord.orderID, DateUtils.format(baseBean.createtime), DateUtils.format(baseBean.svcTime),
                    baseBean.serverHeros);
            if (orderDto.orderSign.comment != null) {
                OrderSignDto.CommentBean commentBean = orderDto.orderSign.comment;
                mView.showComment(commentBean.commentTime, commentBean.grade, commentBean.content, commentBean.attachments,
                        commentBean.replyContent);

                if(CommentGrade.isPositive(commentBean.grade)){
                    String rewardMoney = orderDto.orderSign.orderAcct == null ? String.valueOf(0) : orderDto.orderSign.orderAcct.rewardAmt;
                    // Same reward-window rule as in the orderOC branch.
                    boolean isRewarded = baseBean.canRewardTime + commentBean.commentTime > DateUtils.now();
                    mView.showReward(rewardMoney, isRewarded);
                }
            }
        }
    }

    @Override
    public void reload() {
        getOrderDetail();
    }

    public void CopyOrderID() {
        // Copies the orderID from the intent, not the one in the loaded order.
        ClipboardUtils.copy(orderID);
        ToastUtils.INSTANCE.show(ResourceUtils.getString(R.string.copy_success));
    }

    public void showOrderDetailActivity() {
        // Opens the comment page with the same three intent values.
        display.startComment(orderID, fromChannel, uuid);
    }

    public void showRewardActivity() {
        // orderDto is null until the first successful load.
        display.showRewardPage(orderDto);
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    public void onEventMainThread(PaySuccessEvent event) {
        // Only reward payments trigger a reload, so the reward state refreshes after paying.
        if (StringUtils.isEqual(event.payType, "reward")) {
            getOrderDetail();
        }
    }

}
