/*
 * Loads one order's detail from orderModel and turns it into what the OrderView shows: the order
 * code and status colour, the buyer's comment, buyer contact info, a list of display modules, and
 * bottom buttons chosen by the status string. getOrderDetail stops the order timer, shows loading
 * and queries; the success callback stores orderDto, orderDetail and commentInfo, then calls
 * convert and setBottomView, starts the pay countdown and restarts the timer. convert and
 * setBottomView read orderDetail and orderDto, so they only work after a response has been stored.
 * The two hour limits below start at defaults, may be replaced by server values, and are later
 * read by the staff-contact link and by callHero.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.bean.CommentGrade;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.order.OrderItemA;
import com.zallalio.ayb.model.bean.order.OrderItemAttachment;
import com.zallalio.ayb.model.bean.order.OrderItemB;
import com.zallalio.ayb.model.bean.order.OrderItemC;
import com.zallalio.ayb.model.bean.order.OrderModule;
import com.zallalio.ayb.model.bean.order.OrderModuleContent;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.model.bean.order.OrderSvcItem;
import com.zallalio.ayb.model.bean.order.Value;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.OrderOCDetailRequest;
import com.zallalio.ayb.view.OrderView;
import com.zallalio.ayb.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderOCPresenter extends BaseOrderPresenter {

    //服务前允许拨打电话的最小小时数
    private int beforeSvcTime = 24;
    //服务后允许拨打电话的最大小时数
    private int afterSvcTime = 48;

    /**
     * Detail part of the last loaded response; only replaced when the response carries orderOC
     * with a non-null orderDetail.
     */
    private OrderOCDto.OrderDetailBean orderDetail;
    /**
     * Buyer's comment; only overwritten when a response has a comment, so a reload without one
     * keeps the earlier value, which addRewardModule then reads.
     */
    private OrderOCDto.CommentBean commentInfo;


    public OrderOCPresenter(PresenterDisplay display, OrderView orderView) {
        super(display, orderView);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    /**
     * Reloads the order: the success path fills the view, and either failure path shows a toast
     * and hides loading without touching the stored data.
     */
    @Override
    public void getOrderDetail() {
        // Stopped before the request because it is only started again at the end of a render whose
        // response contains an order detail.
        orderTimer.stop();
        display.showLoading();
        OrderOCDetailRequest request = new OrderOCDetailRequest();
        request.orderID = orderID;
        orderModel.query(request, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                renderOrderDetail((UserOrderDto) data);
            }

            @Override
            public void onFailed(int errorCode, String failureInfo) {
                ToastUtils.INSTANCE.show(failureInfo);
                display.hideLoading();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                ToastUtils.INSTANCE.show("服务器异常");
                display.hideLoading();
            }

            // Hides loading before the active check, so a screen that has gone inactive still
            // loses its spinner but gets no data.
            public void renderOrderDetail(UserOrderDto orderDto) {
                display.hideLoading();

                if (!display.isActive())
                    return;

                OrderOCPresenter.this.orderDto = orderDto;
                if (OrderOCPresenter.this.orderDto.orderRecord != null) {
                    mView.setOrderCode(OrderOCPresenter.this.orderDto.orderRecord.scodeName);
                    // Colour comes from the numeric appStatusV2, while the text shown is its Name
                    // field.
                    int color = OrderStatusMapper.getStatusColor(orderDto.orderRecord.appStatusV2);
                    mView.setOrderStateWithColor(OrderOCPresenter.this.orderDto.orderRecord.appStatusV2Name, color);
                }

                if (OrderOCPresenter.this.orderDto.orderOC != null && OrderOCPresenter.this.orderDto.orderOC.orderDetail != null) {
                    orderDetail = OrderOCPresenter.this.orderDto.orderOC.orderDetail;

                    if (OrderOCPresenter.this.orderDto.orderOC.comment != null) {
                        commentInfo = OrderOCPresenter.this.orderDto.orderOC.comment;

                        // Status "99" is the state that gets the cancel module in convert; the
                        // comment is not shown for it.
                        if (!TextUtils.equals(orderDetail.status, "99")) {
                            mView.showComment(
                                    commentInfo.commentTime,
                                    commentInfo.grade,
                                    commentInfo.content,
                                    commentInfo.attachments,
                                    commentInfo.replyContent
                            );
                        }
                    }
                    // Server values override the 24 and 48 hour defaults; a null keeps whatever
                    // value the field already holds, including one from an earlier load.
                    if (orderDetail.beforeSvcTimeMinHoursV2 != null) {
                        beforeSvcTime = orderDetail.beforeSvcTimeMinHoursV2;
                    }

                    if (orderDetail.afterSvcTimeMinHoursV2 != null) {
                        afterSvcTime = orderDetail.afterSvcTimeMinHoursV2;
                    }

                    mView.setBuyerInfo(orderDetail.addrContact, orderDetail.addrPhone, orderDetail.addr);
                    mView.setOrderModules(convert());
                    setBottomView();
                    // The countdown is keyed by orderID, with canPayEndTime as the deadline.
                    PayCountdownManager.getInstance().startCountdown(orderID, orderDetail.canPayEndTime);
                    orderTimer.start();
                }
                // Runs even when orderOC or orderDetail is missing, so route intents are
                // dispatched on every response that reaches this point.
                mView.dispatchRouteIntents();
            }

        });
    }

    /**
     * These overrides only delegate to BaseOrderPresenter.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void pay() {
        super.pay();
    }

    @Override
    public void payPrement() {
        super.payPrement();
    }

    @Override
    public void comment() {
        super.comment();
    }

    @Override
    public void setBottomView() {
        // An empty status returns early and leaves the buttons as they were.
        if (StringUtils.isEmpty(orderDetail.status)) {
            return;
        }

        switch (orderDetail.status) {
            // Status "10" is pending payment; the two action names passed here go with the cancel
            // and pay buttons.
            case "10":
                //待支付
                mView.setBottomButtons(
                        ResourceUtils.getString(R.string.button_cancel_order),
                        ResourceUtils.getString(R.string.pay_immediate)
                );
                mView.bindButtonActions("cancel", "pay");

                break;

            // Both buttons are cleared and the cancel button is hidden; this branch skips
            // dispatchRouteIntents, which renderOrderDetail calls right afterwards anyway.
            case "20":
            case "30":
                mView.setBottomButtons(
                        null,
                        null
                );
                mView.hideCancelButton();
                break;


            case "40":
            case "60":
            case "90":
                // The comment button appears only when the server sets cancommentButton; otherwise
                // both buttons are cleared.
                if (orderDetail.cancommentButton) {
                    mView.showRightButton(ResourceUtils.getString(R.string.comment));
                    mView.showLeftButton("comment");
                } else {
                    mView.setBottomButtons(null, null);
                }
                mView.dispatchRouteIntents();
                break;
            // "61" is the make-up payment state, so the right button leads to the extra payment
            // action.
            case "61":
                mView.showRightButton(ResourceUtils.getString(R.string.ime_bufu));
                mView.showLeftButton("payPrement");
                mView.dispatchRouteIntents();
                break;

            default:
                mView.setBottomButtons(null, null);
                mView.dispatchRouteIntents();
                break;
        }

    }

    @Override
    public OrderModules convert() {
        // Cleared first so a reload does not append a second copy of every module; the add calls
        // below run in this order.
        modules.clear();
        OrderOCDto.OrderAcctBean orderAcct = orderDto.orderOC.orderAcct;

        addServiceTimeModule();
        addCancelModule(orderAcct);
        addServiceListModule();
        addBillModule(orderAcct);
        addPayModule();
        addReserveModule();
        addServicePersonnelModule();
        addMessageModule();
        addAttachmentImage();
        addRewardModule(orderAcct);
        return super.convert();
    }

    private void addServiceTimeModule() {
        // svcSTime is compared with DateUtils.now() elsewhere in seconds, since the hour limits
        // are multiplied by 3600.
        modules.addModule("服务时间").setSubTitle(DateUtils.format(orderDetail.svcSTime));
    }

    private void addCancelModule(OrderOCDto.OrderAcctBean orderAcct) {
        // Only a cancelled ("99") order that has a cancel record gets this module.
        if (StringUtils.equals(orderDetail.status, "99") && orderDto.orderOC.orderCancel != null) {
            // A fine greater than zero shows both the fine row and its reason row; a fine that
            // parses to zero hides both.
            boolean hasFine = StringUtils.toDouble(orderAcct.fineAmt) > 0;

            String cancelReasonTypeDesc = orderDto.orderOC.orderCancel.reasonTypeDesc;
            // With a remark the reason reads "reasonTypeDesc(remarkApp)", for example a reason
            // plus the buyer's note in brackets; without one it is the reason alone.
            String reasonStr = !StringUtils.isEmpty(orderDto.orderOC.orderCancel.remarkApp) ? String.format("%s(%s)", orderDto.orderOC.orderCancel.reasonTypeDesc, orderDto.orderOC.orderCancel.remarkApp) : cancelReasonTypeDesc;
            String fineStr = MoneyUtils.format(orderAcct.fineAmt, "%s元");

            ((OrderItemA) modules.addModule(new OrderModule("取消信息")).setContent(new OrderItemA()))
                            .addItem("取消时间", DateUtils.format(orderDetail.cancelTime))
                            .addItem("取消原因", reasonStr)
                            .addItem("取消扣款", HtmlUtils.colorText(fineStr, "#ff5000"), hasFine)
                            .addItem("扣款原因", orderAcct.fineRateRemark, hasFine);

        }
    }

    private void addServiceListModule() {
        ArrayList<Value> values = new ArrayList<>();
        List<OrderOCDto.SVCItem> svcItems;
        // Reported items take priority over the booked svcItems; if both are null no module is
        // added.
        if (null != orderDetail.reportSvcItems) {
            svcItems = orderDetail.reportSvcItems;
        } else {
            svcItems = orderDetail.svcItems;
        }
        if (svcItems == null) {
            return;
        }

        for (OrderOCDto.SVCItem item : svcItems) {
            // Items with a quantity of 0 are skipped, so if all of them are zero the module is
            // still added with an empty list.
            if (item.value == 0) {
                continue;
            }

            // 是否单项目多个服务人员
            boolean isSmallBug = StringUtils.equals(orderDto.orderRecord.scode, "AYB_RCBJ") &&
                    StringUtils.toInt(orderDetail.heroCnt) > 1;

            // The name cell is HTML: the item name in grey, followed by the unit price and unit in
            // brackets.
            String name = String.format("<font color='#333333'>%s</font>(%s元/%s)", item.name, MoneyUtils.formatAmount(item.normalPrice.doubleValue(), "%s"), item.unit);
            // For the multi-worker case with heroCnt "2", value 4 and unit u, the cell reads "2人
            // 共4u"; otherwise it reads "4u".
            String value = isSmallBug ? String.format("%s人 共%s%s", orderDetail.heroCnt, item.value, item.unit) : String.format("%s%s", item.value, item.unit);
            values.add(new Value(name, value));
        }
        ((OrderSvcItem) modules.addModule(new OrderModule("服务项目")).setContent(new OrderSvcItem())).addItems(values);

    }

    private void addBillModule(OrderOCDto.OrderAcctBean orderAcct) {
        // A cancelled order with payStatus "1" gets no bill module at all.
        if (StringUtils.equals(orderDetail.status, "99") &&
                StringUtils.equals(orderDetail.payStatus, "1")) {
            return;
        }

        boolean isVisibleMemberPay = StringUtils.equals(orderDetail.status, "10");

        boolean isVisibleCashPay = StringUtils.toDouble(orderAcct.cashPayAmt) > 0;

        //待支付和补付状态不展示实付金额
        boolean isVisibleAlready = !StringUtils.equals("10", orderDetail.status)
                && !StringUtils.equals("61", orderDetail.status);

        // In status "61" the member-pay subtitle, "已付金额" and "还需支付" are shown and "实付金额" is
        // hidden; in status "10" "还需支付" is shown and "支付优惠" and "实付金额" are hidden.
        boolean isMakeUpMoney = StringUtils.equals("61", orderDetail.status);

        // The refund row needs a non-empty amount that does not parse to 0, so a negative value
        // still shows.
        boolean isRefundVisible = !StringUtils.isEmpty(orderAcct.actuallyRefundAmt) && StringUtils.toDouble(orderAcct.actuallyRefundAmt) != 0;

        ((OrderItemB) modules.addModule(new OrderModule("账单信息"))
                        .setSubTitle(HtmlUtils.colorText("会员余额支付可享受优惠", "#ff5000"), isVisibleMemberPay || isMakeUpMoney)
                        .setContent(new OrderItemB()))

                        .addItem("订单金额", MoneyUtils.format(orderAcct.expense))
                        .addItem("优惠券", MoneyUtils.sum(orderAcct.couponPayAmt, orderAcct.couponRefundAmt))
                        .addItem("支付优惠", MoneyUtils.formatAmount(orderAcct.discountPayAmt), !isVisibleMemberPay)
                        .addItem("现金支付", MoneyUtils.formatAmount(orderAcct.cashPayAmt), isVisibleCashPay)
                        //补付状态才显示已付金额
                        .addItem("已付金额", MoneyUtils.format(orderAcct.actuallyPayAmt), isMakeUpMoney)
                        .addItem("还需支付", MoneyUtils.format(orderAcct.waitPayAmt), isMakeUpMoney || isVisibleMemberPay)
                        .addItem("实付金额", MoneyUtils.format(orderAcct.actuallyPayAmt), isVisibleAlready)
                        .addItem("退款金额", MoneyUtils.formatRefund(orderAcct.actuallyRefundAmt), isRefundVisible);
    }

    private void addPayModule() {
        // The module appears when extra items already exist or new ones may be added; the subtitle
        // and the click to the add-item page depend only on canAddNewItem.
        if (orderDto.orderOC.newitems == null && !orderDetail.canAddNewItem) {
            return;
        }

        modules.addModule(new OrderModule("增项支付")).setSubTitle("支付增项费用", orderDetail.canAddNewItem).setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.goAddNewItem(orderDto.orderRecord.scodeName, orderID);
            }
        }, orderDetail.canAddNewItem).setContent(new OrderModuleContent()).addItem(orderDto.orderOC.newitems);
    }

    private void addReserveModule() {
        ((OrderItemA) modules.addModule(new OrderModule("预约信息")).setContent(new OrderItemA()))
                        .addItem("订单编号", this.orderID)
                        .addItem("下单时间", DateUtils.format(orderDetail.reserveTime));
    }

    private void addServicePersonnelModule() {
        // Requires listed service staff and a status other than cancelled.
        if (!TextUtils.isEmpty(orderDetail.serverHerosV2) && !StringUtils.equals(orderDetail.status, "99")) {
            //服务开始后超过限制时长，或状态为10、20时，不可联系服务人员
            boolean isVisibleStaffLink = !(DateUtils.now() - orderDetail.svcSTime > afterSvcTime * 60 * 60 || StringUtils.isOneOf(orderDetail.status, new String[]{"10", "20"}));

            modules.addModule(new OrderModule("服务人员")).setSubTitle("联系服务人员", isVisibleStaffLink).setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callHero();
                }
            }, isVisibleStaffLink).setContent(new OrderModuleContent()).addItem(orderDetail.serverHerosV2);
        }
    }

    private void addMessageModule() {
        if (orderDetail.svcAttention == null) {
            return;
        }

        // The focus and alert lists are joined with commas; an empty result hides their row.
        String focus = TextUtils.join(",", orderDetail.svcAttention.focus);
        String alert = TextUtils.join(",", orderDetail.svcAttention.alert);
        String remind = orderDetail.svcAttention.remark;

        boolean isFocusVisible = !TextUtils.isEmpty(focus);
        boolean isAlertVisible = !TextUtils.isEmpty(alert);
        boolean isRemindVisible = !TextUtils.isEmpty(remind);

        if (!isFocusVisible && !isAlertVisible && !isRemindVisible) {
            return;
        }
        ((OrderItemC) modules.addModule(new OrderModule("服务提醒与留言")).setContent(new OrderItemC()))
                        .addItem("重点", focus, isFocusVisible)
                        .addItem("提醒", alert, isAlertVisible)
                        .addItem("留言", remind, (isAlertVisible || isFocusVisible) && isRemindVisible)
                        .addItem(null, remind, !(isAlertVisible || isFocusVisible) && isRemindVisible);
    }

    private void addRewardModule(OrderOCDto.OrderAcctBean orderAcct) {
        // Without a loaded comment there is no reward module.
        if (commentInfo == null)
            return;

        boolean isVisibleReward = CommentGrade.isPositive(commentInfo.grade);

        // The reward window is open while commentTime plus canRewardTime is still after now.
        boolean isVisibleRewardBtn = (commentInfo.commentTime + orderDetail.canRewardTime) > DateUtils.now();

        boolean isRewarded = StringUtils.toDouble(orderAcct.rewardAmt) > 0;

        // Shown when the grade is positive and the window is open, or when some reward has already
        // been paid, even after the window closes.
        if (!(isVisibleReward && isVisibleRewardBtn) && !isRewarded) {
            return;
        }

        // Title is the paid amount when rewarded, otherwise an invitation to reward.
        String rewardTitle = isRewarded ? MoneyUtils.format(orderAcct.rewardAmt, "已打赏%s元") : "给服务人员打赏";
        modules.addModule(new OrderModule(rewardTitle))
                        .setThemeColor(ResourceUtils.getColor(R.color.theme_text_orange1))
                        .setSubTitle("继续打赏", isVisibleRewardBtn && isRewarded)
                        .setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                display.openRewardPage(OrderOCPresenter.this.orderDto);
                            }
                        }, isVisibleRewardBtn);
    }

    private void addAttachmentImage() {
        // A null or empty attachment list adds no module.
        if (orderDetail.attachment == null || orderDetail.attachment.isEmpty())
            return;

        // Three-column grid; the decoration gets a spacing of 10 and the same column count of 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(display.getContext(), 3);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(10, 3);

        ((OrderItemAttachment) modules.addModule(new OrderModule("照片附件"))
                        .setLayoutManager(gridLayoutManager)
                        .setItemDecoration(itemDecoration)
                        .setContent(new OrderItemAttachment()))
                        .setAttachment(orderDetail.attachment, display)
                        .addItems(orderDetail.attachment);
    }

    private void callHero() {
        // With beforeSvcTime 24 and the start 30 hours away, 108000 ≥ 86400, so the too-early
        // popup is shown instead of calling.
        if (orderDetail.svcSTime - DateUtils.now() >= beforeSvcTime * 3600) {
            showNotCallHeroPopup(beforeSvcTime, afterSvcTime);
        } else {
            //多个服务人员时，拨打第一个
            if (
                            orderDetail.serverHerosDetail != null
                                            && orderDetail.serverHerosDetail.size() > 0) {
                // Only the first hero is offered for a call; an empty or null list, or a null
                // first entry, does nothing.
                HeroDto heroDto = orderDetail.serverHerosDetail.get(0);
                if (heroDto != null) {
                    showCallHeroPopup(heroDto, orderID, "ORDER_OC");
                }
            }
        }
    }
}
