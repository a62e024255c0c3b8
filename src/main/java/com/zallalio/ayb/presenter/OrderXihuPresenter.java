/*
 * Loads the detail of one wash-care order and shows it on the order view as a header, a buyer
 * line, bottom buttons, a pay countdown and a list of display modules. getOrderDetail sends the
 * request. On success, the callback stores the response in the inherited orderDto. When wash-care
 * detail is present, it also caches that detail and the house in fields, which setBottomView and
 * the add*Module helpers read later. convert empties the shared modules container, appends
 * sections in a fixed order and hands off to the base convert. Both setBottomView and convert
 * dereference xihuDetail, which only the success callback sets, so that callback must have run
 * first.
 */
package com.zallalio.ayb.presenter;

import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.order.OrderItemA;
import com.zallalio.ayb.model.bean.order.OrderItemB;
import com.zallalio.ayb.model.bean.order.OrderItemC;
import com.zallalio.ayb.model.bean.order.OrderModule;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.model.bean.order.OrderSvcItem;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.OrderXihuDetailRequest;
import com.zallalio.ayb.view.OrderView;

public class OrderXihuPresenter extends BaseOrderPresenter {
    /**
     * Null until the success callback finds wash-care detail; every status check below reads
     * statusCode from it.
     */
    private OrderXihuEBDto.OrderDetail xihuDetail = null;
    /**
     * Copied without a null check, so it can be null even when the detail is set; the buyer name
     * then falls back to an empty string.
     */
    private OrderXihuEBDto.House xihuHouse = null;

    public OrderXihuPresenter(PresenterDisplay display, OrderView mView) {
        super(display, mView);
    }

    @Override
    public void getOrderDetail() {
        // The request carries only the inherited orderID.
        OrderXihuDetailRequest request = new OrderXihuDetailRequest();
        request.orderID = orderID;
        // Loading is hidden again on success and in both failure overloads, so the spinner does
        // not outlive the request.
        display.showLoading();
        orderModel.getXihuOrderDetail(request, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object response) {
                UserOrderDto xihuDto = (UserOrderDto) response;
                showOrderDetail(xihuDto);
            }

            private void showOrderDetail(UserOrderDto dto) {
                // Loading is hidden before the liveness check, so it is cleared even when the
                // screen is gone; every view update below happens only while the display is alive.
                display.hideLoading();
                if (display.isAlive()) {
                    // Stored before anything else, because setBottomView and convert both read
                    // orderDto.
                    orderDto = dto;
                    //统一订单状态
                    if (orderDto.orderRecord != null) {
                        mView.setOrderCode(orderDto.orderRecord.scodeName);
                        // The unified appStatusV2 is mapped to a mode int that chooses the colour
                        // of the state label.
                        int bottomMode = OrderStatusMapper.getStatusType(orderDto.orderRecord.appStatusV2);
                        mView.setOrderStateWithColor(orderDto.orderRecord.appStatusV2Name, bottomMode);
                    }
                    // Without wash-care detail, only the header and the route dispatch run: no
                    // buyer line, modules, buttons or countdown.
                    if (orderDto.orderWashCare != null && orderDto.orderWashCare.orderDetail != null) {
                        xihuDetail = orderDto.orderWashCare.orderDetail;
                        xihuHouse = orderDto.orderWashCare.house;
                        String linkman = "";
                        if (xihuHouse != null) {
                            linkman = xihuHouse.linkman;
                        }
                        mView.setBuyerInfo(linkman, xihuDetail.custPhone, xihuDetail.addr);
                        //转换modules
                        mView.setOrderModules(convert());
                        //设置底部按钮
                        setBottomView();
                        //设置倒计时
                        PayCountdownManager.getInstance().setPayEndTime(orderID, xihuDetail.canPayEndTime);
                        // The pay end time was just registered for this orderID with the countdown
                        // singleton; the inherited timer starts only after that.
                        orderTimer.start();
                    }
                    // setBottomView may already have dispatched route intents in some branches;
                    // this call also covers responses without wash-care detail.
                    mView.dispatchRouteIntents();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures only hide loading, with no toast and no change to the view.
                display.hideLoading();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.hideLoading();
            }
        });
    }

    @Override
    public void setBottomView() {
        // A null status leaves the buttons untouched and skips the route dispatch in this method.
        if(xihuDetail.statusCode == null) return;
        switch (xihuDetail.statusCode) {
            case "501"://待支付
                // Two buttons, whose action names are bound in the same left-to-right order as the
                // labels.
                mView.setBottomButtons(ResourceUtils.getString(R.string.button_cancel_order),
                        ResourceUtils.getString(R.string.pay_immediate));
                mView.bindButtonActions("cancel", "pay");
                break;
            case "510":
            case "520"://待支付(支付处理中)
                // While payment is processing, no buttons are set and the view's service handler
                // runs instead; this branch does not dispatch route intents.
                mView.onServiceClick();
                break;
            case "530": //支付成功
                // Without an account record this branch does nothing, not even route dispatch.
                // Double.parseDouble throws on a null or non-numeric waitPayAmt, e.g. "12.50"
                // parses to 12.5 and shows the top-up button.
                if (orderDto.orderWashCare.orderAcct != null) {
                    //待支付金额>0，显示补付按钮
                    if (Double.parseDouble(orderDto.orderWashCare.orderAcct.waitPayAmt) > 0) {
                        // The string handed to showLeftButton matches the name of the payPrement
                        // override below, as "received" does in the next branch.
                        mView.showRightButton(ResourceUtils.getString(R.string.ime_bufu));
                        mView.showLeftButton("payPrement");
                    }
                    mView.dispatchRouteIntents();
                }
                break;
            case "540"://衣物已收取完成
                mView.showRightButton(ResourceUtils.getString(R.string.confirm_received));
                mView.showLeftButton("received");
                mView.dispatchRouteIntents();
                break;
            default:
                // Any other status clears both buttons by passing nulls.
                mView.setBottomButtons(null, null);
                mView.dispatchRouteIntents();
                break;
        }
    }

    /**
     * This override and the three after it delegate straight to the base class and add nothing.
     */
    @Override
    public void pay() {
        super.pay();
    }

    @Override
    public void payPrement() {
        super.payPrement();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void received() {
        super.received();
    }

    @Override
    public OrderModules convert() {

        // modules persists between calls, so it is emptied first; otherwise every refresh would
        // append a second copy of each section.
        modules.clear();

        // Either may be null; each helper that uses them checks for null first.
        OrderXihuEBDto.OrderAcct orderAcct = orderDto.orderWashCare.orderAcct;
        OrderXihuEBDto.SvcIns orderSvcIns = orderDto.orderWashCare.orderSvcIns;

        //章节一：取消信息
        addCancelModule(orderAcct);

        //章节二：服务项目
        addSvcItemModule(orderSvcIns);

        //章节三：账单信息
        addBillModule(orderAcct);

        //章节四：预约信息
        addReserveModule();

        //章节五：运单信息
        addWaybillModule(orderSvcIns);

        //章节六：留言信息
        addMessageModule();

        // Sections appear in the order added. Cancel, service items, bill, waybill and message are
        // each skipped when their data or status does not qualify. Reservation is added on every
        // call.
        return super.convert();
    }

    //取消信息
    private void addCancelModule(OrderXihuEBDto.OrderAcct orderAcct) {
        //取消单
        if (StringUtils.equals(xihuDetail.statusCode, "598") && orderDto.orderWashCare.cancel != null) {

            // Reached only for status 598 with a cancel record present.
            OrderXihuEBDto.Cancel cancel = orderDto.orderWashCare.cancel;

            //取消扣款，有效
            // The account record can be missing (see addBillModule); then no fine row is shown.
            String fine = orderAcct == null ? null : orderAcct.fineAmt;
            // The fine row shows only when the fine parses to non-zero. For example, "5.00" gives
            // a visible "5.00元" row, while "0" hides it.
            boolean fineAmt = (StringUtils.parseDouble(fine) != 0);

            // With an app remark the reason reads "desc(remark)", e.g. description A and remark B
            // give "A(B)"; otherwise only the description is shown.
            String reason = cancel.reasonTypeDesc;
            if (!TextUtils.isEmpty(cancel.reamrkApp)) {
                reason = String.format("%s(%s)", cancel.reasonTypeDesc, cancel.reamrkApp);
            }

            // setContent's result is cast back to the item type so rows can be chained; the
            // optional boolean argument of addItem is the row's show flag.
            OrderModule orderModule = modules.addModule(new OrderModule("取消信息"));
            ((OrderItemA) orderModule.setContent(new OrderItemA()))
                    .addItem("取消时间", DateUtils.format(cancel.time))
                    .addItem("取消原因", reason)
                    .addItem("取消扣款", String.format("%s元", fine), fineAmt);
        }
    }

    //服务项目
    private void addSvcItemModule(OrderXihuEBDto.SvcIns orderSvcIns) {
        // The section is skipped when there is no service record or its goods list is empty; goods
        // must not be null once orderSvcIns exists.
        if (orderSvcIns != null && !orderSvcIns.goods.isEmpty()) {
            OrderModule orderModule = modules.addModule(new OrderModule("服务项目"));
            OrderSvcItem orderSvcItem = (OrderSvcItem) orderModule.setContent(new OrderSvcItem());
            for (OrderXihuEBDto.Goods goods : orderSvcIns.goods) {
                // Goods whose value parses to zero or less get no row, so the section can be
                // present with no rows.
                if (StringUtils.parseDouble(goods.value) > 0) {
                    // The label is an HTML-coloured name followed by the price per unit, e.g. a
                    // formatted price of 12 and unit 件 end the label with "(12元/件)".
                    orderSvcItem.addItem(
                            String.format("<font color='#333333'>%s</font>(%s元/%s)", goods.name, MoneyUtils.formatPrice(goods.price, "%s"), goods.unit_name),
                            goods.value);
                }
            }
        }
    }

    //账单信息
    private void addBillModule(OrderXihuEBDto.OrderAcct orderAcct) {
        // The bill needs an account record, and then either a status other than 598 or a non-zero
        // amount already paid on a cancelled order. Short-circuiting means actuallyPayAmt is
        // parsed only for status 598.
        boolean show;

        //非取消单，或已付金额非零
        if (orderAcct != null && (!StringUtils.equals(xihuDetail.statusCode, "598")
                || Double.parseDouble(orderAcct.actuallyPayAmt) != 0)) {
            // true when something is still owed; the same flag drives the member-balance subtitle
            // and the still-to-pay row.
            show = (StringUtils.parseDouble(orderAcct.waitPayAmt) > 0);

            //订单状态非待支付，则显示实付金额和优惠支付
            boolean notPending = !StringUtils.equals(xihuDetail.statusCode, "501");

            //退款金额非零
            boolean refundAmt = (StringUtils.parseDouble(orderAcct.refundAmt) != 0);

            // Together with notPending this makes the paid-so-far and actual-paid rows exclusive.
            // Status 501 shows neither. Status 530 with unified status "10" shows paid-so-far
            // only. Status 540 shows actual-paid only.
            boolean actuallyPayAmt = false;

            //状态530且统一状态为10时显示已付金额
            if (StringUtils.equals(xihuDetail.statusCode, "530")
                    && orderDto.orderRecord != null
                    && StringUtils.equals(orderDto.orderRecord.appStatusV2, "10")) {
                actuallyPayAmt = true;
            }

            // Order amount and coupon rows always show; every later row depends on its flag.
            OrderModule orderModule = modules.addModule(new OrderModule("账单信息"));

            //优惠子标提示
            orderModule.setSubTitle(String.format("<font color='#ff5000'>会员余额支付可享受优惠</font>"), show);

            ((OrderItemB) orderModule.setContent(new OrderItemB()))
                    .addItem("订单金额", MoneyUtils.formatAmount(orderAcct.expense))
                    .addItem("优惠券", MoneyUtils.formatCoupon(orderAcct.couponPayAmt, orderAcct.couponRefundAmt))
                    .addItem("支付优惠", MoneyUtils.formatDiscount(orderAcct.discountPayAmt), notPending)
                    .addItem("已付金额", MoneyUtils.formatAmount(orderAcct.actuallyPayAmt), actuallyPayAmt)
                    .addItem("还需支付", MoneyUtils.formatAmount(orderAcct.waitPayAmt), show)
                    .addItem("实付金额", MoneyUtils.formatAmount(orderAcct.actuallyPayAmt), notPending && !actuallyPayAmt)
                    .addItem("退款金额", MoneyUtils.formatRefund(orderAcct.refundAmt), refundAmt);
        }
    }

    //预约信息
    private void addReserveModule() {
        //订单编号、下单时间
        OrderModule orderModule = modules.addModule(new OrderModule("预约信息"));
        ((OrderItemA) orderModule.setContent(new OrderItemA()))
                .addItem("订单编号", orderID)
                .addItem("下单时间", DateUtils.format(xihuDetail.createtime));
    }

    //运单信息
    private void addWaybillModule(OrderXihuEBDto.SvcIns orderSvcIns) {
        // Only these three statuses get a waybill section; any other status adds nothing.
        String[] statusSet = new String[]{"530", "540", "590"};//支付成功以后才有运单
        if (StringUtils.isOneOf(xihuDetail.statusCode, statusSet)) {
            // Sender fields stay null when there is no logistics record, but their rows are still
            // added, while the receiver rows are hidden when their values are null.
            String sendCode = null;
            String sendName = null;
            if (orderSvcIns != null && orderSvcIns.custLogistics != null) {
                sendCode = orderSvcIns.custLogistics.code;
                sendName = orderSvcIns.custLogistics.name;
            }
            String receiveName = null;
            String receiveCode = null;
            if (orderSvcIns != null && orderSvcIns.provLogistics != null) {
                receiveName = orderSvcIns.provLogistics.name;
                receiveCode = orderSvcIns.provLogistics.code;
            }
            OrderModule orderModule = modules.addModule(new OrderModule("运单信息"));
            ((OrderItemA) orderModule.setContent(new OrderItemA()))
                    .addItem("发件快递", sendName)
                    .addItem("发件单号", sendCode)
                    .addItem("收件快递", receiveName, receiveName != null)
                    .addItem("收件单号", receiveCode, receiveCode != null);
        }
    }

    //留言信息
    private void addMessageModule() {
        //服务提醒及留言
        if (!StringUtils.isEmpty(xihuDetail.comment)) {
            ((OrderItemC) modules.addModule(new OrderModule("服务提醒及留言")).setContent(new OrderItemC()))
                    .addItem(xihuDetail.comment);
        }
    }


}
