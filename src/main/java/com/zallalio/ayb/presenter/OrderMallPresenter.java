/*
 * Loads a mall order's detail and turns it into the order screen. When the asynchronous request
 * succeeds, the response is stored in the inherited orderDto and its detail section is cached in
 * ebDetail. The screen then receives the header, buyer info, section list, bottom buttons and pay
 * countdown. convert() rebuilds the shared modules list in a fixed order: cancel info, waybill,
 * order info, goods, then bill. setBottomView and the add helpers read ebDetail without a null
 * check, so they can only run after a response that contains the detail section.
 */
package com.zallalio.ayb.presenter;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.order.OrderItemA;
import com.zallalio.ayb.model.bean.order.OrderItemB;
import com.zallalio.ayb.model.bean.order.OrderItemWaybill;
import com.zallalio.ayb.model.bean.order.OrderModule;
import com.zallalio.ayb.model.bean.order.OrderModuleContent;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.presenter.adapter.order.Provider.GoodsInfoViewProvider;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.OrderMallDetailRequest;
import com.zallalio.ayb.view.OrderView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderMallPresenter extends BaseOrderPresenter {

    /**
     * Stays null until a response with orderDianShang.orderDetail arrives, and keeps its previous
     * value if a later response lacks that section.
     */
    private OrderXihuEBDto.OrderDetail ebDetail = null;

    public OrderMallPresenter(PresenterDisplay display, OrderView orderView) {
        super(display, orderView);
    }

    @Override
    public void getOrderDetail() {
        // The request carries only the inherited orderID.
        OrderMallDetailRequest request = new OrderMallDetailRequest();
        request.orderID = orderID;

        // Every callback path below hides this loading indicator again.
        display.showLoading();
        orderModel.requestMallOrderDetail(request, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                UserOrderDto resultData = (UserOrderDto) result;
                handleOrderDetail(resultData);
            }

            public void handleOrderDetail(UserOrderDto userOrderDto) {
                display.hideLoading();
                // Loading is hidden before this check, so an inactive display still loses the
                // indicator, but no view fields are touched.
                if (display.isActive()) {
                    orderDto = userOrderDto;

                    mView.setOrderCode("商品订单");
                    // Without the detail section, only the title is set and route intents are
                    // dispatched.
                    if (orderDto.orderDianShang != null && orderDto.orderDianShang.orderDetail != null) {
                        ebDetail = orderDto.orderDianShang.orderDetail;

                        // The string status code is mapped to an id that the view pairs with the
                        // status name for coloring.
                        int orderStatusId = OrderStatusMapper.mapStatusCode(ebDetail.statusCode);
                        mView.setOrderStateWithColor(ebDetail.statusNameV2, orderStatusId);
                        // Falls back to an empty contact name when the house section is missing.
                        String name = orderDto.orderDianShang.house != null ? orderDto.orderDianShang.house.linkman : "";
                        mView.setBuyerInfo(name, ebDetail.custPhone, ebDetail.addr);

                        mView.setOrderModules(convert());

                        setBottomView();

                        // 倒计时
                        PayCountdownManager.getInstance().setPayEndTime(orderID, ebDetail.canPayEndTime);
                        orderTimer.start();
                    }

                    // Runs whether or not the detail section was present; for status 401 and the
                    // default case, setBottomView has already dispatched once.
                    mView.dispatchRouteIntents();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                display.hideLoading();
                // The message is shown only when cancelPop exists and is hidden; a null cancelPop
                // suppresses the toast.
                if (cancelPop != null && !cancelPop.isShowing()) {
                    ToastUtils.INSTANCE.show(message);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.hideLoading();
                // Network-level failures show a fixed text, and errorInfo is not read.
                ToastUtils.INSTANCE.show("服务器异常");
            }
        });
    }

    @Override
    public void setBottomView() {
        // A null or empty status code leaves the bottom buttons untouched.
        if (!StringUtils.isEmpty(ebDetail.statusCode)) {
            switch (ebDetail.statusCode) {
                case "401": {
                    mView.setBottomButtons(ResourceUtils.getString(R.string.button_cancel_order), ResourceUtils.getString(R.string.pay_immediate));
                    mView.bindButtonActions("cancel", "pay");
                    mView.dispatchRouteIntents();
                    break;
                }
                case "410": {
                    // Status 410 hides the cancel button and clears both buttons, without
                    // dispatching route intents.
                    mView.hideCancelButton();
                    mView.setBottomButtons(null, null);
                    break;
                }
                default: {
                    mView.setBottomButtons(null, null);
                    mView.dispatchRouteIntents();
                    break;
                }
            }
        }
    }

    @Override
    public void pay() {
        super.pay();
    }

    @Override
    public void reorders() {
        // Opens the reorder flow directly instead of delegating to the base class.
        display.openReorder();
    }

    @Override
    public void received() {
        super.received();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public OrderModules convert() {
        // Cleared before the null checks, so a response missing the detail or account sections
        // leaves modules empty and hands null to the view.
        modules.clear();

        if (orderDto.orderDianShang == null || orderDto.orderDianShang.orderDetail == null || orderDto.orderDianShang.orderAcct == null) {
            return null;
        }

        OrderXihuEBDto.OrderAcct orderAcct = orderDto.orderDianShang.orderAcct;

        // The call order fixes the top-to-bottom order of the sections.
        addCancelInfo();
        addSendInfo();
        addOrderSvcInfo();
        addGoodsInfo();
        addGoodsBillInfo(orderAcct);

        return modules;
    }

    private void addGoodsBillInfo(OrderXihuEBDto.OrderAcct orderAcct) {
        // 状态为498且支付状态为10或99时不显示
        boolean isShow = !(StringUtils.isEqual(ebDetail.statusCode, "498") && StringUtils.isOneOf(ebDetail.payStatus, new String[]{"10", "99"}));
        if (!isShow) {
            return;
        }
        // 状态为401时显示还需支付，否则显示实付金额
        boolean isWaitPay = StringUtils.isEqual(ebDetail.statusCode, "401");
        // 是否有退款
        boolean isRefund = !StringUtils.isEmpty(orderAcct.actuallyPayAmt)
                && !StringUtils.isEmpty(orderAcct.actuallyRefundAmt)
                && Double.parseDouble(orderAcct.actuallyRefundAmt) > 0;

        // The trailing boolean decides whether a row appears, so exactly one of the still-to-pay
        // and paid rows is shown. The refund row appears only when isRefund holds.
        modules.addModule(new OrderModule<OrderItemB>("账单信息"))
                .setContent(new OrderItemB())
                .addItem("订单金额", MoneyUtils.format(orderAcct.expense))
                .addItem("优惠劵", MoneyUtils.formatCoupon(orderAcct.couponPayAmt, orderAcct.couponRefundAmt))
                .addItem("还需支付", MoneyUtils.format(orderAcct.waitPayAmt), isWaitPay)
                .addItem("实付金额", MoneyUtils.format(orderAcct.actuallyPayAmt), !isWaitPay)
                .addItem("退款金额", MoneyUtils.formatRefund(orderAcct.actuallyRefundAmt), isRefund);
    }

    private void addGoodsInfo() {
        // Has the same guard as addOrderSvcInfo, so an order without goods loses both sections.
        if (orderDto.orderDianShang.orderSvcIns == null || orderDto.orderDianShang.orderSvcIns.goods == null || orderDto.orderDianShang.orderSvcIns.goods.size() <= 0) {
            return;
        }
        OrderXihuEBDto.SvcIns orderSvcIns = orderDto.orderDianShang.orderSvcIns;

        int goodsCount = 0; //商品数量
        // Sums each goods value parsed as an integer, e.g. values "2" and "3" give 5. A
        // non-integer value throws NumberFormatException.
        for (int i = 0, size = orderSvcIns.goods.size(); i < size; i++) {
            goodsCount += Integer.parseInt(orderSvcIns.goods.get(i).value);
        }
        // Within convert() orderAcct is already known to be non-null, so the total is always
        // expense there.
        String totalGoodsPrice = orderDto.orderDianShang.orderAcct != null ? orderDto.orderDianShang.orderAcct.expense : null;
        // The subtitle embeds a font tag to color the total, e.g. 5 goods and "88.00" render a
        // colored "88.00" inside the sentence.
        String goodsInfo = String.format("共%s件商品，合计<font color='#ff5000'>%s</font>元", goodsCount, totalGoodsPrice);

        modules.addModule(new OrderModule("商品信息"))
                .setSubTitle(goodsInfo)
                .setContent(new OrderModuleContent() {
                    @Override
                    protected void register(MultiTypeAdapter adapter) {
                        // Maps the goods bean class to its view provider, so each item added below
                        // renders through GoodsInfoViewProvider.
                        adapter.register(OrderXihuEBDto.Goods.class, new GoodsInfoViewProvider());
                    }
                })
                .addItems(orderSvcIns.goods);
    }

    private void addOrderSvcInfo() {
        if (orderDto.orderDianShang.orderSvcIns == null || orderDto.orderDianShang.orderSvcIns.goods == null || orderDto.orderDianShang.orderSvcIns.goods.size() <= 0) {
            return;
        }
        OrderXihuEBDto.SvcIns orderSvcIns = orderDto.orderDianShang.orderSvcIns;

        modules.addModule(new OrderModule<OrderItemA>("下单信息"))
                .setContent(new OrderItemA())
                .addItem("订单编号", orderID)
                .addItem("下单时间", DateUtils.format(ebDetail.createtime))
                .addItem("客户留言", orderSvcIns.sendComment, !StringUtils.isEmpty(orderSvcIns.sendComment));
    }

    private void addSendInfo() {
        // 仅430、490状态显示运单信息
        if (StringUtils.isOneOf(ebDetail.statusCode, new String[]{"430", "490"})
                && orderDto.orderDianShang.orderSend != null
                && orderDto.orderDianShang.orderSend.size() > 0) {

            // This is the response's own list, so the sort below reorders it in place.
            List<OrderXihuEBDto.OrderSendBean> orderSend = orderDto.orderDianShang.orderSend;
            // 状态正序排列
            Collections.sort(orderSend, new Comparator<OrderXihuEBDto.OrderSendBean>() {
                @Override
                public int compare(OrderXihuEBDto.OrderSendBean o1, OrderXihuEBDto.OrderSendBean o2) {
                    // Compares statuses by integer difference, e.g. "30" sorts before "40". A
                    // non-numeric status throws.
                    return Integer.parseInt(o1.status) - Integer.parseInt(o2.status);
                }
            });

            modules.addModule(new OrderModule<OrderItemWaybill>("运单信息"))
                    .setContent(new OrderItemWaybill())
                    .addItems(orderSend)
                    .setListener(new OrderItemWaybill.Listener() {
                        @Override
                        public void receive(String orderId) {
                            // Forwards the waybill item's receive action to the inherited
                            // received(orderId).
                            received(orderId);
                        }
                    });
        }
    }

    private void addCancelInfo() {
        // The section needs both a cancel time on the detail and a cancel object on the order.
        if (ebDetail.cancelTime == null || orderDto.orderDianShang.cancel == null) {
            return;
        }
        // 取消原因
        String cancelReason;
        if (!StringUtils.isEmpty(orderDto.orderDianShang.cancel.remarkForApp)) {
            // With a remark, the reason reads "type(remark)"; otherwise it is the type name alone.
            cancelReason = String.format("%s(%s)", orderDto.orderDianShang.cancel.reasonTypeName, orderDto.orderDianShang.cancel.remarkForApp);
        } else {
            cancelReason = orderDto.orderDianShang.cancel.reasonTypeName;
        }

        modules.addModule(new OrderModule<OrderItemA>("取消信息"))
                .setContent(new OrderItemA())
                .addItem("取消时间", DateUtils.format(ebDetail.cancelTime))
                .addItem("取消原因", cancelReason, !StringUtils.isEmpty(cancelReason));
    }
}
