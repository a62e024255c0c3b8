/*
 * Loads and shows an intent order's detail for two channels. getOrderDetail picks
 * IntentOrderV3Request for ORDER_INTENTORDER_V3 and IntentOrderDetailRequest otherwise, stores the
 * result in the inherited orderDto and shows code and status from orderRecord. It then branches on
 * fromChannel: ORDER_INTENTION fills modules and buyer info from orderIntention, and
 * ORDER_INTENTORDER_V3 fills them from intentOrderV4 and also sets the bottom buttons. convert
 * rebuilds the inherited modules from cancel, payment and reservation sections before handing them
 * to the base class, and orderDetailV3 is the state these steps share.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.dto.IntentOrderV3Bean;
import com.zallalio.ayb.model.bean.dto.OrderIntentionDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.order.OrderItemA;
import com.zallalio.ayb.model.bean.order.OrderItemPayment;
import com.zallalio.ayb.model.bean.order.OrderModule;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.request.IntentOrderDetailRequest;
import com.zallalio.ayb.request.IntentOrderV3Request;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderIntentPresenter extends BaseOrderPresenter {

    /**
     * Set only by fromIntentOrderV3. setBottomView and the V3 branch of addReserveModule read it,
     * so they depend on that assignment having run first.
     */
    private IntentOrderV3Bean.OrderDetailBean orderDetailV3;

    public OrderIntentPresenter(PresenterDisplay display, OrderView orderView) {
        super(display, orderView);
    }

    @Override
    public void getOrderDetail() {

        BaseRequest request;

        // Any channel other than ORDER_INTENTORDER_V3 uses the older request, which also carries
        // the channel.
        if (StringUtils.isEqual(fromChannel, "ORDER_INTENTORDER_V3")) {
            request = new IntentOrderV3Request(orderID);
        } else {
            IntentOrderDetailRequest request2 = new IntentOrderDetailRequest();
            request2.orderID = orderID;
            request2.fromChannel = fromChannel;
            request = request2;
        }

        display.showLoading();
        orderModel.requestOrderDetail(request, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object resultObject) {
                applyIntentOrderDetail((UserOrderDto) resultObject);
            }

            public void applyIntentOrderDetail(UserOrderDto orderDto) {
                display.hideLoading();

                if (!display.isViewAttached()) {
                    return;
                }

                OrderIntentPresenter.this.orderDto = orderDto;

                // Code and status are shown only when orderRecord is present; the channel-specific
                // parts below run either way.
                if (OrderIntentPresenter.this.orderDto.orderRecord != null) {
                    OrderIntentPresenter.this.mView.setOrderCode(OrderIntentPresenter.this.orderDto.orderRecord.scodeName);
                    // The mapper turns appStatusV2 into a type that the view uses with the status
                    // name to color it.
                    int statusType = OrderStatusMapper.getStatusType(OrderIntentPresenter.this.orderDto.orderRecord.appStatusV2);
                    OrderIntentPresenter.this.mView.setOrderStateWithColor(OrderIntentPresenter.this.orderDto.orderRecord.appStatusV2Name, statusType);
                }

                // Only these two channels fill content; any other channel gets just the code and
                // status above.
                switch (fromChannel) {
                    case "ORDER_INTENTION":
                        fromSelfHand();
                        break;
                    case "ORDER_INTENTORDER_V3":
                        fromIntentOrderV3();
                        break;
                    default:
                        break;
                }

                // Runs after the content is set, on every attached, successful load.
                OrderIntentPresenter.this.mView.dispatchRouteIntents();
            }

            @Override
            public void onFailed(int desc, String errorMessage) {
                ToastUtils.INSTANCE.show(errorMessage);
                display.hideLoading();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                ToastUtils.INSTANCE.show("服务器异常");
                display.hideLoading();
            }
        });
    }

    @Override
    public void pay() {
        // scodeName is guarded because orderRecord can be absent, as getOrderDetail also checks.
        display.pay(orderDto.orderRecord == null ? null : orderDto.orderRecord.scodeName, orderID, true);
    }

    @Override
    public void setBottomView() {

        // Driven only by the V3 detail flags. With canPay false, both bottom buttons are cleared
        // through setBottomButtons(null, null).
        if (orderDetailV3.canCancel) {
            mView.resetAppInfo();
        } else {
            mView.hideCancelButton();
        }

        if (orderDetailV3.canPay) {
            mView.showRightButton(ResourceUtils.getString(R.string.pay_immediate));
            mView.showLeftButton("pay");
        } else {
            mView.setBottomButtons(null, null);
        }

    }

    /**
     * Each part needs its own sub-object: modules need orderIntention.orderIntention, and buyer
     * info needs orderDetail.
     */
    public void fromSelfHand() {

        if (orderDto.orderIntention != null) {

            if (orderDto.orderIntention.orderIntention != null) {
                mView.setOrderModules(convert());
            }

            if (orderDto.orderIntention.orderDetail != null) {
                OrderIntentionDto.OrderDetailBean orderDetail = orderDto.orderIntention.orderDetail;
                mView.setBuyerInfo(orderDetail.custName, orderDetail.custPhone, orderDetail.addr);
            }
        }
    }

    public void fromIntentOrderV3() {

        if (orderDto.intentOrderV4 != null && orderDto.intentOrderV4.orderDetail != null) {

            // Assigned before convert and setBottomView, because both read it.
            orderDetailV3 = orderDto.intentOrderV4.orderDetail;
            mView.setBuyerInfo(orderDetailV3.addrContact, orderDetailV3.addrPhone, orderDetailV3.addr);
            mView.setOrderModules(convert());
            setBottomView();
        }

    }

    @Override
    public OrderModules convert() {

        // Cleared first because convert runs on every successful load. Sections are added in a
        // fixed order (cancel, payment, reservation), and the first two are skipped when
        // intentOrderV4 is null.
        modules.clear();

        addCancelModule();
        addPaymentModule();
        addReserveModule();

        return super.convert();
    }

    private void addCancelModule() {
        if (orderDto.intentOrderV4 == null) {
            return;
        }

        if (orderDto.intentOrderV4.cancel != null) {

            IntentOrderV3Bean.CancelBean cancel = orderDto.intentOrderV4.cancel;
            String reasonType = cancel.reasonType;
            // The reason is reasonType alone, unless remarkForApp is non-empty; for example,
            // reasonType A with remarkForApp B gives "A(B)".
            String reason = reasonType;

            if (!StringUtils.isEmpty(cancel.remarkForApp)) {
                reason = String.format("%s(%s)", cancel.reasonType, cancel.remarkForApp);
            }

            ((OrderItemA) modules.addModule(new OrderModule("取消信息")).setContent(new OrderItemA())).addItem("取消时间", DateUtils.format(cancel.createtime)).addItem("取消原因", reason);
        }
    }

    private void addPaymentModule() {
        if (orderDto.intentOrderV4 == null) {
            return;
        }

        if (orderDto.intentOrderV4.payitem != null) {

            IntentOrderV3Bean.PayItemShell payitem = orderDto.intentOrderV4.payitem;
            ArrayList datas = new ArrayList<>();
            // A record group is kept only when it is present with a non-empty datas list, and it
            // gets a label (two of them colored) before being added. For example, a payitem with
            // only paid records yields one group, and the section still appears.
            if (payitem.waitPay != null && !payitem.waitPay.datas.isEmpty()) {
                payitem.waitPay.type = HtmlUtils.colorText("待支付记录", "#00BEAF");
                datas.add(payitem.waitPay);
            }

            if (payitem.paid != null && !payitem.paid.datas.isEmpty()) {
                payitem.paid.type = "付款记录";
                datas.add(payitem.paid);
            }

            if (payitem.refund != null && !payitem.refund.datas.isEmpty()) {
                payitem.refund.type = HtmlUtils.colorText("退款记录", "#FF5000");
                datas.add(payitem.refund);
            }

            // The section is added only when at least one group survived. Its subtitle shows
            // orderAcct.actualPayAmt as the total paid, and the payment item gets orderID and
            // scodeName, or null when orderRecord is missing.
            if (!datas.isEmpty()) {
                ((OrderItemPayment) modules.addModule(new OrderModule("支付信息")).setSubTitle(String.format("累计实付<font color='#ff5000'>&nbsp;¥&nbsp;%s</font>", orderDto.intentOrderV4.orderAcct.actualPayAmt)).setContent(new OrderItemPayment())).setParameter(orderID, orderDto.orderRecord == null ? null : orderDto.orderRecord.scodeName).addItems(datas);
            }

        }
    }

    /**
     * Always adds the reservation section; for an unknown channel the creation date stays null and
     * the info list stays empty.
     */
    private void addReserveModule() {

        String orderCreateDate = null;
        List<String> infoReserve = new ArrayList<>();

        switch (fromChannel) {
            case "ORDER_INTENTION":
                OrderIntentionDto.OrderIntention orderIntention = orderDto.orderIntention.orderIntention;
                orderCreateDate = DateUtils.format(orderIntention.createtime);

                for (OrderIntentionDto.SvcContent svcContentEntity : orderIntention.svcContent) {
                    // only entries that are both empty and flagged "20" are left out
                    if (!StringUtils.isEmpty(svcContentEntity.value) || !StringUtils.isEqual("20", svcContentEntity.isShow)) {
                        // Each line is HTML, with the label in grey followed by the value name.
                        String text = String.format("<font color='#999999'>%s:&emsp;</font>%s", svcContentEntity.ukeyName, svcContentEntity.valueName);
                        infoReserve.add(text);
                    }
                }

                break;
            case "ORDER_INTENTORDER_V3":

                orderCreateDate = DateUtils.format(orderDetailV3.createtime);

                for (IntentOrderV3Bean.OrderDetailBean.ContentBean contentBean : orderDetailV3.content) {
                    // A null valueMap prints an empty value instead of the text "null" that
                    // String.format would produce.
                    String text = String.format("<font color='#999999'>%s:&emsp;</font>%s", contentBean.name, contentBean.valueMap == null ? "" : contentBean.valueMap);
                    infoReserve.add(text);
                }
                break;
            default:
                break;
        }

        ((OrderItemA) modules.addModule(new OrderModule("预约信息")).setContent(new OrderItemA())).addItem("订单编号", orderID).addItem("下单时间", orderCreateDate).addItems(infoReserve);
    }
}
