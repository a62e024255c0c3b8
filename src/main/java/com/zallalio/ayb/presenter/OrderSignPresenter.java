/*
 * Loads a signed order's detail through orderModel, then turns the response into display modules
 * and bottom buttons on the OrderView. getOrderDetail sends orderID and uuid. On success
 * showOrderDetail stores the response, copies its cancel, detail and comment parts into fields,
 * applies the hour limits, then calls convert and setBottomView, which read those fields. convert
 * clears the shared modules list and adds each section in display order, so it must run after
 * orderDetail is set. Later click handlers for contacting the service person and for rewarding act
 * on the same stored state.
 */
package com.zallalio.ayb.presenter;

import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.OrderSignDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.order.OrderItemA;
import com.zallalio.ayb.model.bean.order.OrderModule;
import com.zallalio.ayb.model.bean.order.OrderModuleContent;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.model.bean.order.OrderSvcItem;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.OrderSignRequest;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.OrderView;

import java.util.List;

public class OrderSignPresenter extends BaseOrderPresenter {
    /**
     * Hour limits for contacting the service person, defaulting to 24 before and 48 after the
     * service time; showOrderDetail replaces them when the response supplies values.
     */
    private int beforeSvcTime = 24;
    private int afterSvcTime = 48;
    private OrderSignDto.CancelBean orderCancel;
    private OrderSignDto.OrderDetailBean orderDetail;
    private OrderSignDto.CommentBean commentInfo;

    public OrderSignPresenter(PresenterDisplay display, OrderView orderView) {
        super(display, orderView);
    }

    @Override
    public void getOrderDetail() {
        OrderSignRequest request = new OrderSignRequest();
        request.orderSN = orderID;
        request.contractUuid = uuid;

        // Loading is hidden in both failure callbacks and, on success, at the start of
        // showOrderDetail.
        display.showLoading();

        orderModel.requestOrderSign(request, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                showOrderDetail((UserOrderDto) result);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.INSTANCE.showToast(msg);
                display.hideLoading();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                ToastUtils.INSTANCE.showToast("服务器异常");
                display.hideLoading();
            }
        });
    }

    private void showOrderDetail(UserOrderDto orderDto) {
        // Loading is hidden before the activity check so the indicator is cleared even when the
        // view is no longer active and nothing else runs.
        display.hideLoading();

        if(!display.isViewActive()) {
            return;
        }

        this.orderDto = orderDto;

        // Without the sign payload or its detail nothing can be rendered, and every later step
        // reads orderDetail, so only the route intents are dispatched.
        if(this.orderDto.orderSign == null || this.orderDto.orderSign.orderDetail == null) {
            mView.dispatchRouteIntents();
            return;
        }

        orderCancel = this.orderDto.orderSign.orderCancel;
        orderDetail = this.orderDto.orderSign.orderDetail;

        if(this.orderDto.orderSign.comment != null) {
            commentInfo = this.orderDto.orderSign.comment;
            // The comment is shown for every status except "99", but commentInfo is stored
            // regardless so addRewordModule can still use it.
            if(!TextUtils.equals(orderDetail.signOrderStatus, "99")) {
                mView.showComment(commentInfo.commentTime,
                        commentInfo.grade,
                        commentInfo.content,
                        commentInfo.attachments,
                        commentInfo.replyContent);
            }
        }

        if(orderDetail.beforeSvcTimeMinHoursV2 != null) {
            beforeSvcTime = orderDetail.beforeSvcTimeMinHoursV2;
        }

        if(orderDetail.afterSvcTimeMinHoursV2 != null) {
            afterSvcTime = orderDetail.afterSvcTimeMinHoursV2;
        }

        mView.setOrderCode(orderDetail.svcName);

        int statusCode = OrderStatusMapper.getStatusCode(this.orderDto.orderRecord.appStatusV2);
        mView.setOrderStateWithColor(this.orderDto.orderRecord.appStatusV2Name, statusCode);
        // convert must run after orderCancel, orderDetail, commentInfo and the hour limits are set
        // above, since its module builders read them.
        mView.setOrderModules(convert());

        if(orderDetail.contractInfo != null) {
            mView.setBuyerInfo(orderDetail.contractInfo.fullName,
                    orderDetail.contractInfo.phone,
                    orderDetail.addr);
        }

        setBottomView();

        mView.dispatchRouteIntents();
    }

    @Override
    public void setBottomView() {
        // The comment button appears only for statuses 20, 21, 30 or 40 and only when the server's
        // cancommentButton flag is set; otherwise both bottom buttons are cleared.
        if(StringUtils.isOneOf(orderDetail.signOrderStatus, new String[]{"20", "21" , "30", "40"}) && orderDetail.cancommentButton) {
            mView.showRightButton(ResourceUtils.getString(R.string.comment));
            mView.showLeftButton("comment");
        }else {
            mView.setBottomButtons(null , null);
        }

        // Status "10" resets the app info; every other status hides the cancel button.
        if(TextUtils.equals("10", orderDetail.signOrderStatus)) {
            mView.resetAppInfo();
        }else {
            mView.hideCancelButton();
        }
    }

    @Override
    public void comment() {
        super.comment();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public OrderModules convert() {
        // Clearing first keeps repeated calls from duplicating sections; the order of the add
        // calls below is the order in which sections appear.
        modules.clear();

        addServiceTimeModule();
        addServiceListModule();
        addSvcPersonnelModule();
        addRewordModule();
        addCancelModule();
        addOrderInfoModule();
        addWriteOffModule();

        return super.convert();
    }

    private void addServiceTimeModule() {
        modules.addModule("服务时间").setSubTitle(DateUtils.formatTime(orderDetail.svcTime));
    }

    private void addServiceListModule() {
        // The service items module is added before the checks below, so it stays in the list,
        // empty, when the relevant item list is null or empty.
        OrderSvcItem orderSvcItem = modules.addModule(new OrderModule<OrderSvcItem>("服务项目")).setContent(new OrderSvcItem());

        // Statuses 21, 30 and 40 list reportItems with their checked or reported value; every
        // other status lists svcItems with their ordered value.
        switch (orderDetail.signOrderStatus) {
            case "21":
            case "30":
            case "40": {
                if(orderDetail.reportItems == null || orderDetail.reportItems.isEmpty()) {
                    return;
                }
                List<OrderSignDto.SvcItemsBean> reportItems = orderDetail.reportItems;
                for (OrderSignDto.SvcItemsBean item : reportItems) {
                    String title = String.format("<font color='#333333'>%s</font>(%s元/%s)", item.name, MoneyUtils.format(item.price, "%s"), item.unitName);
                    // The checked value wins when non-empty, else the reported value is used; e.g.
                    // checkingValue empty, reportValue "3" and unitName "次" give "3次".
                    String serviceResult = String.format("%s%s", TextUtils.isEmpty(item.checkingValue) ? item.reportValue : item.checkingValue, item.unitName);
                    orderSvcItem.addItem(title, serviceResult);
                }
                break;
            }
            default: {
                if(orderDetail.svcItems == null || orderDetail.svcItems.isEmpty()) {
                    return;
                }

                List<OrderSignDto.SvcItemsBean> svcItems = orderDetail.svcItems;
                for (OrderSignDto.SvcItemsBean item : svcItems) {
                    String title = String.format("<font color='#333333'>%s</font>(%s元/%s)", item.name, MoneyUtils.format(item.price, "%s"), item.unitName);
                    orderSvcItem.addItem(title, String.format("%s%s", item.value, item.unitName));
                }
                break;
            }
        }
    }

    private void addSvcPersonnelModule() {
        // Shown for any status except "99", and only when serverHeros has text.
        if (!StringUtils.isEqual(orderDetail.signOrderStatus, "99") && !TextUtils.isEmpty(orderDetail.serverHeros)) {
            // The hour limit is multiplied by 60*60, so svcTime and DateUtils.now() are compared
            // as seconds; with the default 48 the contact link and icon stay visible until 172800
            // seconds after the service time.
            boolean isVisibleIcon = (DateUtils.now() - orderDetail.svcTime) <= afterSvcTime * 60 * 60;
            modules.addModule(new OrderModule("服务人员")).setSubTitle("联系服务人员", isVisibleIcon) .setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callHero();
                        }
                    }, isVisibleIcon)
                    .setContent(new OrderModuleContent())
                    .addItem(orderDetail.serverHeros);
        }
    }

    private void addCancelModule() {
        // Reads the same cancel bean that showOrderDetail stored in the field; the section appears
        // only for status "99".
        OrderSignDto.CancelBean orderCancel = orderDto.orderSign.orderCancel;
        if(orderCancel != null && StringUtils.isEqual(orderDetail.signOrderStatus, "99")) {
            String reason = orderCancel.reasonTypeDesc;
            // A free-text reason is appended in parentheses after the type description, e.g. type
            // "A" and reason "B" give "A(B)".
            if(!TextUtils.isEmpty(orderCancel.reason)) {
                reason = String.format("%s(%s)", orderCancel.reasonTypeDesc, orderCancel.reason);
            }
            // The deduction amount and reason rows are hidden unless the empty-order fine parses
            // above zero.
            boolean isApplyFine = StringUtils.parseDouble(orderCancel.emptyOrderFineAmt) > 0;
            String fineAmount = MoneyUtils.format(orderCancel.emptyOrderFineAmt, "%s元");
            modules.addModule(new OrderModule<OrderItemA>("取消信息")).setContent(new OrderItemA())
                    .addItem("取消时间", DateUtils.formatTime(orderCancel.createtime))
                    .addItem("取消原因", reason)
                    .addItem("取消扣款", fineAmount, isApplyFine)
                    .addItem("扣款原因", orderCancel.fineRateRemark, isApplyFine);
        }
    }

    private void addOrderInfoModule() {
        String amount = orderDetail.expense;
        String fineAmount = "";
        boolean visibleFine = false;

        // For statuses 21, 30 and 40 the checked expense replaces the order expense, falling back
        // to the reported expense when checkExpense is null.
        if(StringUtils.isOneOf(orderDetail.signOrderStatus, new String[]{"21", "30", "40"})) {
            amount = orderDetail.checkExpense != null ? orderDetail.checkExpense : orderDetail.reportExpense;
        }

        // This check does not look at the status, so any order with a cancel bean and a positive
        // fine shows the fee row; otherwise the row gets an empty amount and is hidden.
        if(orderCancel != null && StringUtils.parseDouble(orderCancel.emptyOrderFineAmt) > 0) {
            fineAmount =  orderCancel.emptyOrderFineAmt;
            visibleFine = true;
        }

        modules.addModule(new OrderModule<OrderItemA>("订单信息")).setContent(new OrderItemA())
                .addItem("订单编号", orderID)
                .addItem("下单时间", DateUtils.formatTime(orderDetail.createtime))
                .addItem("订单金额", MoneyUtils.format(amount, "%s元"))
                .addItem("空单费", MoneyUtils.format(fineAmount, "%s元"), visibleFine);
    }

    private void addWriteOffModule() {
        OrderSignDto.WriteOffBean writeOffBean = orderDto.orderSign.writeOff;
        // The adjustment section appears only when the response has write-off data; the time and
        // both amounts are shown as sent, without formatting.
        if(writeOffBean != null) {
            String modifyDesc = String.format("订单由%s元调整为%s元。", writeOffBean.writeOffBeforeMoney, writeOffBean.writeOffAfterMoney);
            modules.addModule(new OrderModule<OrderItemA>("冲销调整")).setContent(new OrderItemA())
                    .addItem("调整时间", writeOffBean.writeOffTime)
                    .addItem("调整金额", modifyDesc)
                    .addItem("调整说明", writeOffBean.writeOffRemark);
        }
    }


    private void addRewordModule() {
        // isDoneStatus is not changed anywhere here, so only the time window and the reward amount
        // decide what is shown.
        boolean isDoneStatus = true;
        if (commentInfo != null) {
            boolean hasReward = false;
            String rewardAmount = "0";
            // Without account data the reward amount stays "0", which parses to zero and counts as
            // no reward.
            if (orderDto.orderSign.orderAcct != null) {
                rewardAmount = orderDto.orderSign.orderAcct.rewardAmt;
            }

            boolean isPositive = CommentGrade.isPositive(commentInfo.grade);
            // The window is open while commentTime plus canRewardTime is later than now; e.g. a
            // comment at 1000 with canRewardTime 500 is open at 1400 and closed at 1600.
            boolean isInRewardTime = (commentInfo.commentTime + orderDetail.canRewardTime) > DateUtils.now();

            if (StringUtils.parseDouble(rewardAmount) > 0) {
                hasReward = true;
            }

            // The section appears for a positive grade inside the window, or whenever a reward was
            // already paid, in which case the title shows the paid amount. The "继续打赏" subtitle
            // needs both a paid reward and an open window, while the click that opens the reward
            // popup needs only the window.
            if((isPositive && isInRewardTime) || hasReward) {
                String title = hasReward ? MoneyUtils.format(rewardAmount, "已打赏%s元") : "给服务人员打赏";
                modules.addModule(new OrderModule(title)).setThemeColor(ResourceUtils.getColor(R.color.theme_text_orange1))
                        .setSubTitle("继续打赏", isInRewardTime && hasReward && isDoneStatus)
                        .setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                display.showRewardPopup(orderDto);
                            }
                        }, isInRewardTime && isDoneStatus);
            }
        }
    }

    private void callHero() {
        // If the service time is still beforeSvcTime hours or more away, using the same seconds
        // conversion, a popup showing both limits replaces the call; otherwise the first entry of
        // serverHerosDetail is offered, and nothing happens when the list is empty or that entry
        // is null.
        if(orderDetail.svcTime - DateUtils.now() >= beforeSvcTime * 60 * 60) {
            showNotCallHeroPopup(beforeSvcTime, afterSvcTime);
        }else{
            if(orderDetail.serverHerosDetail == null || orderDetail.serverHerosDetail.isEmpty()) {
                return;
            }

            HeroDto heroDto = orderDetail.serverHerosDetail.get(0);
            if(heroDto != null) {
                showCallHeroPopup(heroDto , orderID, "ORDER_SIGN");
            }
        }
    }
}
