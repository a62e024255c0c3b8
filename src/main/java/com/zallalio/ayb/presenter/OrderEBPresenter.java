/*
 * Loads and shows the detail of a single e-commerce order. getOrderDetail sends an
 * OrderEBDetailRequest for the inherited orderID. The reply reaches bindOrderDetail, which fills
 * the header, buyer info, detail cells and bottom buttons, then stores the pay end time and starts
 * the countdown timer. convertData builds the cell groups: order info, cancel info, waybill info
 * for statuses 430 and 490, and billing rows that depend on the status. ebDetail is set in
 * bindOrderDetail and read by setBottomView and convertData, so both need a bound detail first.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HttpCallbacks;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.bean.OrderDetailCellEntity;
import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.cell.CellAdapterType;
import com.zallalio.ayb.request.OrderEBDetailRequest;
import com.zallalio.ayb.view.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

public class OrderEBPresenter extends BaseOrderPresenter
{
    /**
     * Null until bindOrderDetail finds an orderDianShang.orderDetail.
     */
    private OrderXihuEBDto.OrderDetail ebDetail = null;
    private OrderXihuEBDto.House ebHouse = null;

    public OrderEBPresenter(PresenterDisplay display, OrderDetailView orderDetailView)
    {
        super(display,orderDetailView);
    }

    @Override
    public void getOrderDetail()
    {
        OrderEBDetailRequest ebRequest = new OrderEBDetailRequest();
        ebRequest.orderID = orderID;
        display.showLoading();
        // The callback assumes data is a UserOrderDto. Both failure paths only hide the loading
        // view and toast, leaving the screen open.
        orderModel.requestEBOrderDetail(ebRequest, new HttpCallbacks.RequestCallback()
        {
            @Override
            public void onSucceed(Object data)
            {
                UserOrderDto orderDto = (UserOrderDto) data;
                bindOrderDetail(orderDto);
            }

            @Override
            public void onFailed(int errorCode, String msg)
            {
                display.hideLoading();
                ToastUtils.INSTANCE.show(msg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo)
            {
                display.hideLoading();
                ToastUtils.INSTANCE.show("服务器异常");
            }
        });
    }

    public void bindOrderDetail(UserOrderDto orderDto)
    {
        // Loading is hidden before the isAlive check, so it is cleared even when the screen is
        // gone and nothing is bound.
        display.hideLoading();
        if (display.isAlive())
        {
            this.orderDto = orderDto;
            mView.setOrderCodeWithTitle("商品", orderID);//订单号
            mView.setOrderCodeWithTitle(this.orderDto.orderRecord.scodeName, this.orderDto.orderRecord.orderID);
            // Without an order detail, only dispatchRouteIntents runs, and no buttons, cells or
            // countdown are set.
            if (this.orderDto.orderDianShang != null && this.orderDto.orderDianShang.orderDetail != null)
            {
                ebDetail = this.orderDto.orderDianShang.orderDetail;
                mView.setOrderState(ebDetail.statusName);//状态
                // Falls back to an empty contact name when the house info is missing.
                String linkMan = "";
                if (this.orderDto.orderDianShang.house != null)
                {
                    linkMan = this.orderDto.orderDianShang.house.linkman;
                }
                mView.setBuyerInfo(linkMan, ebDetail.custPhone, ebDetail.addr);//联系人｜手机｜地址
                // convertData returns null here when orderAcct is missing, and that null goes
                // straight to showDetailCells.
                mView.showDetailCells(convertData());
                // Must follow the ebDetail assignment above, because setBottomView reads
                // ebDetail.statusCode.
                setBottomView();

                // The end time is stored before the timer starts, so the first heartbeat can find
                // it.
                PayCountdownManager.getInstance().putPayEndTime(orderID, ebDetail.canPayEndTime);
                orderTimer.start();//开启预支订单心跳
            }
            // Runs whenever the screen is alive, whether or not a detail was bound.
            mView.dispatchRouteIntents();
        }
    }

    /**
     * An empty or null status returns early and leaves the buttons unchanged. Status 401 gets
     * cancel and pay buttons. Status 410 gets one cancel button. Status 430 gets a
     * confirm-received button. Any other status clears the buttons with nulls.
     */
    @Override
    public void setBottomView()
    {
        if (StringUtils.isEmpty(ebDetail.statusCode))
            return;
        //orderStatusCode与界面效果相关联
        switch (ebDetail.statusCode)
        {
            case "401"://待支付
                mView.setBottomButtons(ResourceUtils.getString(R.string.button_cancel_order), ResourceUtils.getString(R.string.pay_immediate));
                mView.bindButtonActions("cancel", "pay");
                break;
            case "410"://已支付
                mView.showRightButton(ResourceUtils.getString(R.string.button_cancel_order));
                mView.showLeftButton("cancel");
                break;

            case "430"://已发货
                mView.showRightButton(ResourceUtils.getString(R.string.confirm_received));
                mView.showLeftButton("received");
                break;
            default:
                mView.setBottomButtons(null, null);
                break;
        }

    }

    /**
     * pay, cancel and received only delegate to the base class.
     */
    @Override
    public void pay()
    {
        super.pay();
    }

    @Override
    public void cancel()
    {
        super.cancel();
    }

    @Override
    public void received()
    {
        super.received();
    }

    /**
     * Returns null when orderDianShang, its orderDetail or its orderAcct is missing. Otherwise it
     * returns a list of titled cell groups in display order.
     */
    @Override
    public List<OrderDetailCellEntity> convertData()
    {
        List<OrderDetailCellEntity> cellEntities = null;
        if (orderDto.orderDianShang == null || orderDto.orderDianShang.orderDetail == null || orderDto.orderDianShang.orderAcct == null)
            return null;
        OrderXihuEBDto.OrderAcct orderAcct = orderDto.orderDianShang.orderAcct;
        cellEntities = new ArrayList<>();
        if (orderDto.orderDianShang.orderSvcIns != null && orderDto.orderDianShang.orderSvcIns.goods != null && orderDto
                .orderDianShang.orderSvcIns.goods.size() > 0)
        {
            OrderXihuEBDto.SvcIns svcIns = orderDto.orderDianShang.orderSvcIns;
            OrderXihuEBDto.Goods good = svcIns.goods.get(0);
            // Only the first good is shown. Its row holds the title, name, price markup and image;
            // for example, cost "12.5" and value "2" give "￥12.5 × 2" in two colours.
            String[][] txtCellV1 = {
                    {
                            "下单时间", DateUtils.format(ebDetail.createtime)
                    }, {
                    "商品信息", good.name,
                    String.format("<font color='#ff5000'>￥%s</font><font color='#333333'> × %s</font>",good.cost,good.value), good.image
            }, {
                    "下单备注", svcIns.sendComment
            }, {
                    "订单金额", String.format("%s元", orderAcct.reserveExpense)
            }
            };
            //无备注时置空此项
            if (StringUtils.isEmpty(svcIns.sendComment))
            {
                // The row is set to null rather than removed, so the array keeps four slots.
                txtCellV1[2] = null;
            }
            cellEntities.add(OrderDetailCellEntity.getInstance("下单信息", txtCellV1, CellAdapterType.CellKind.ADAPTER_TYPE_C));
        }
        if (orderDto.orderDianShang.cancel != null && orderDto.orderDianShang.cancel.time != null)
        {
            String[][] txtCellV1 = {
                    {
                            "取消时间", DateUtils.format(orderDto.orderDianShang.cancel.time)
                    }
            };
            cellEntities.add(OrderDetailCellEntity.getInstance("取消信息", txtCellV1, CellAdapterType.CellKind.ADAPTER_TYPE_A));
        }
        // Waybill info is added only for status 430 or 490 and only when orderSvcIns exists.
        if(StringUtils.isOneOf(ebDetail.statusCode,new String[]{"430","490"}) && orderDto.orderDianShang.orderSvcIns!=null)
        {
            OrderXihuEBDto.SvcIns svcIns = orderDto.orderDianShang.orderSvcIns;
            String[][] txtCellV1 = {
                    {
                            "发件快递", svcIns.express
                    }, {
                    "发件单号", svcIns.expressNO
            }
            };
            cellEntities.add(OrderDetailCellEntity.getInstance("运单信息", txtCellV1,  CellAdapterType.CellKind.ADAPTER_TYPE_A));
        }
        //状态为498且实付金额为0时不显示账单信息
        if (StringUtils.isEqual(ebDetail.statusCode, "498") && Double.parseDouble(orderAcct.actuallyPayAmt) == 0)
        {
            // For example, status "498" with actuallyPayAmt "0.00" parses to 0 and returns without
            // a billing group. actuallyPayAmt must be numeric text here, or parseDouble throws.
            return cellEntities;
        }
        String[][] txtCellV2 = null;
        // A null statusCode is switched as an empty string, so it takes the default branch.
        switch (ebDetail.statusCode == null ? "" : ebDetail.statusCode)
        {

            // The unpaid layout has four rows. The member row is replaced with a no-discount
            // message when vipExpense parses to 0 or less, for example "0".
            case "401"://待支付
                 txtCellV2 = new String[][]{
                        {
                                "订单金额", String.format("%s元", orderAcct.expense)
                        }, {
                        "优惠劵", String.format("<font color='#ff5000'>%s元</font>", orderAcct.couponPayAmt)
                },{
                        "还需支付", String.format("%s元", orderAcct.waitPayAmt)
                },{
                        "会员优惠", String.format("<font color='#ff5000'>会员余额支付立减%s元，仅需支付%s元</font>", orderAcct.vipSubtract,orderAcct.vipExpense)
                }};
                if(orderAcct.vipExpense!=null && Double.parseDouble(orderAcct.vipExpense)<=0)
                {
                    txtCellV2[3] = new String[]{"会员优惠", "<font color='#ff5000'>当前订单不享受会员优惠</font>"};
                }
                break;
            // The settled layout has five rows. A non-zero couponRefundAmt relabels the coupon row
            // as refunded. A refundAmt of 0, for example "0.0", nulls the refund row. refundAmt is
            // parsed without a null check.
            default:
                txtCellV2 = new String[][]{
                        {
                                "订单金额", String.format("%s元", orderAcct.expense)
                        }, {
                        "优惠劵", String.format("<font color='#ff5000'>%s元</font>", orderAcct.couponPayAmt)
                }, {
                        "支付优惠", String.format("<font color='#ff5000'>%s元</font>", orderAcct.discountPayAmt)
                }, {
                        "实付金额", String.format("%s元", orderAcct.actuallyPayAmt)
                }, {
                        "退款金额", String.format("<font color='#ff5000'>%s元</font>", orderAcct.actuallyRefundAmt)
                }
                };
                if(orderAcct.couponRefundAmt!=null && Double.parseDouble(orderAcct.couponRefundAmt)!=0)
                {
                    txtCellV2[1] = new String[]{"优惠券", String.format("<font color='#ff5000'>%s元(已退还)</font>", orderAcct.couponPayAmt)};
                }
                if (Double.parseDouble(orderAcct.refundAmt) == 0)
                    txtCellV2[4] = null;
                break;
        }
        // The billing group is always last and is skipped only by the 498 early return.
        cellEntities.add(OrderDetailCellEntity.getInstance("账单信息", txtCellV2, CellAdapterType.CellKind.ADAPTER_TYPE_B));
        return cellEntities;
    }
}
