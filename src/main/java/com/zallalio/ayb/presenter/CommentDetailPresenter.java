package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.b.ClipboardUtils;
import com.zallalio.ayb.b.DateUtils;
import com.zallalio.ayb.b.ResourceUtils;
import com.zallalio.ayb.b.StringUtils;
import com.zallalio.ayb.lib.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.model.bean.dto.OrderSignDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.presenter.a.PresenterDisplay;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.request.OrderOCDetailRequest;
import com.zallalio.ayb.request.OrderSignRequest;
import com.zallalio.ayb.view.CommentDetailView;

/**
 * Shows one order's comment details and reward state, loaded through the request that matches
 * fromChannel.
 */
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
        // fromChannel must be non-null, because a switch on a null String throws
        // NullPointerException. Unknown channels give a null request.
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
        display.P();
        orderModel.a(getRequest(), new ModelCallbacks.ResultCallback<UserOrderDto>() {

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
                display.R();
                mView.f();
                // Results are applied only when display.J() is true. Otherwise orderDto keeps its
                // previous value.
                if (display.J()) {
                    CommentDetailPresenter.this.orderDto = orderDto;
                    mView.a(orderDto.orderRecord.scodeName);
                    updateUI(orderDto);
                }
            }


            @Override
            public void onFailed(int errorCode, String errorMessage) {
                display.R();
                mView.d_();
                ToastUtils.INSTANCE.a(errorMessage);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.R();
                mView.d_();
                ToastUtils.INSTANCE.a("服务器异常");
            }
        });

    }

    private void updateUI(UserOrderDto orderDto) {
        // orderOC is checked first. With neither orderOC nor orderSign nothing is shown.
        if (orderDto.orderOC != null) {
            OrderOCDto.OrderDetailBean baseBean = orderDto.orderOC.orderDetail;
            mView.a(baseBean.addrContact, baseBean.addrPhone, baseBean.addr);
            mView.a(orderDto.orderRecord.orderID, DateUtils.a(baseBean.reserveTime), DateUtils.a(baseBean.svcSTime),
                    baseBean.serverHerosV2);
            if (orderDto.orderOC.comment != null) {
                OrderOCDto.CommentBean commentBean = orderDto.orderOC.comment;
                mView.a(commentBean.commentTime, commentBean.grade, commentBean.content, commentBean.attachments,
                        commentBean.replyContent);
                if(CommentGrade.isPositive(commentBean.grade)){
                    // Shows "0" when the order has no account record.
                    String rewardMoney = orderDto.orderOC.orderAcct == null ? String.valueOf(0) : orderDto.orderOC.orderAcct.rewardAmt;
                    // True while commentTime + canRewardTime is later than DateUtils.a(). For
                    // example, 1000 + 3600 = 4600 against a current 4000 gives true. All three
                    // values must use the same time unit.
                    boolean isRewarded = baseBean.canRewardTime + commentBean.commentTime > DateUtils.a();
                    mView.a(rewardMoney, isRewarded);
                }
            }
        } else if (orderDto.orderSign != null) {
            OrderSignDto.OrderDetailBean baseBean = orderDto.orderSign.orderDetail;
            mView.a(baseBean.contractInfo.fullName, baseBean.contractInfo.phone, baseBean.addr);
            mView.a(orderDto.orderRecord.orderID, DateUtils.a(baseBean.createtime), DateUtils.a(baseBean.svcTime),
                    baseBean.serverHeros);
            if (orderDto.orderSign.comment != null) {
                OrderSignDto.CommentBean commentBean = orderDto.orderSign.comment;
                mView.a(commentBean.commentTime, commentBean.grade, commentBean.content, commentBean.attachments,
                        commentBean.replyContent);

                if(CommentGrade.isPositive(commentBean.grade)){
                    String rewardMoney = orderDto.orderSign.orderAcct == null ? String.valueOf(0) : orderDto.orderSign.orderAcct.rewardAmt;
                    boolean isRewarded = baseBean.canRewardTime + commentBean.commentTime > DateUtils.a();
                    mView.a(rewardMoney, isRewarded);
                }
            }
        }
    }

    @Override
    public void reload() {
        getOrderDetail();
    }

    public void CopyOrderID() {
        ClipboardUtils.c(orderID);
        ToastUtils.INSTANCE.b(ResourceUtils.d(R.string.copy_success));
    }

    public void showOrderDetailActivity() {
        display.e(orderID, fromChannel, uuid);
    }

    public void showRewardActivity() {
        // orderDto is null until the first successful load.
        display.a(orderDto);
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    public void onEventMainThread(PaySuccessEvent event) {
        // Only reward payments reload the detail, so the shown reward state stays current.
        if (StringUtils.a(event.payType, "reward")) {
            getOrderDetail();
        }
    }

}
