/*
 * Groups the order calls: detail lookups for each business, paged order lists, counts per status,
 * cancel, delete, confirm receipt, comments, added payments, contacting the worker, and a monthly
 * contract's orders and bills. Nearly every method builds one request and passes it to one of two
 * send overloads. The ResultCallback overload splits failures into the server's ErrorInfo or
 * CODE_UNKNOWN with a message, and the DataListener overload hands over the raw
 * NetworkManager.Error. fetchOrderTags and submitComment keep their last request so that a new
 * call cancels the old one first. The cancel tip comes from app config, which is loaded first when
 * absent, and goes to the stored cancelTipListener.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.CallHeroPhoneEntity;
import com.zallalio.ayb.model.bean.DeleteOrderEntity;
import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.model.bean.dto.OrderCancelDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.shell.ContractListShell;
import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.ayb.model.bean.OrderTypeShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CallHeroPhoneRequest;
import com.zallalio.ayb.request.CancelOrderRequest;
import com.zallalio.ayb.request.ContractListRequest;
import com.zallalio.ayb.request.CreatePaymentRequest;
import com.zallalio.ayb.request.DeleteOrderRequest;
import com.zallalio.ayb.request.GetRewardButtonRequest;
import com.zallalio.ayb.request.MineOrderTagRequest;
import com.zallalio.ayb.request.OrderCommentRequest;
import com.zallalio.ayb.request.OrderListRequest;
import com.zallalio.ayb.request.OrderTypesRequest;
import com.zallalio.ayb.request.ReceivedGoodsRequest;
import com.zallalio.ayb.request.ReceivedGoodsV2Request;
import com.zallalio.ayb.request.ReceivedXihuRequest;
import com.zallalio.ayb.request.ServeOrderListRequest;
import com.zallalio.ayb.request.SignBillListRequest;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.request.SignOrderListRequest;
import com.zallalio.ayb.util.StringUtils;

import java.util.List;

/**
 * 订单：列表、详情、取消、删除、确认收货、评价，以及包月合同的订单和账单。
 * <p>
 * Each method sends one request and hands the parsed answer to the callback it was given. A
 * listener-taking method called with null cancels its request still in flight.
 */
public class OrderModel3 {

    /**
     * Channel values matched in confirmReceived; any other value, including null and
     * ORDER_DIANSHANG, takes the plain ReceivedGoodsRequest branch.
     */
    private static final String CHANNEL_WASHCARE = "ORDER_WASHCARE";
    private static final String CHANNEL_DIANSHANG = "ORDER_DIANSHANG";
    private static final String CHANNEL_DIANSHANG_V2 = "ORDER_DIANSHANG_V2";
    /**
     * Only a tip switch equal to this string sets the confirmation flag in the CancelDto built by
     * answerCancelTip.
     */
    private static final String SWITCH_ON = "1";

    /**
     * Last order-count request, kept so the next fetchOrderTags call can cancel it before sending
     * another; null after a cancel.
     */
    private Object tagRequest;
    /**
     * Last comment request, kept so the next submitComment call can cancel it first.
     */
    private Object commentRequest;
    /**
     * Receiver of the cancel tip, read only when the answer is ready, so replacing it through
     * setCancelTipListener during a config load redirects the answer, and null drops it.
     */
    private CancelTipListener cancelTipListener;

    /**
     * Gets the outcome of loadCancelTip: a tip found in config or the session, or an error
     * message.
     */
    public interface CancelTipListener {
        void onTip(CancelDto data);

        void onError(String errorMsg);
    }

    /**
     * 订单详情：request 是各业务的详情请求（OrderOCDetailRequest、OrderSignRequest ...）
     */
    public void requestOrderDetail(Object request, ResultCallback<UserOrderDto> callback) {
        // Pure pass-through: the callback is typed UserOrderDto, so the request passed in must be
        // a detail call whose answer has that shape.
        send(request, callback);
    }

    /**
     * 钟点服务订单详情
     */
    public void query(Object request, ResultCallback<UserOrderDto> callback) {
        // Same pass-through as requestOrderDetail, and so are the detail methods below; only the
        // name differs.
        send(request, callback);
    }

    /**
     * 电商订单详情
     */
    public void requestEBOrderDetail(Object request, ResultCallback<UserOrderDto> callback) {
        send(request, callback);
    }

    /**
     * 商城订单详情
     */
    public void requestMallOrderDetail(Object request, ResultCallback<UserOrderDto> callback) {
        send(request, callback);
    }

    /**
     * 洗护订单详情
     */
    public void getXihuOrderDetail(Object request, ResultCallback<UserOrderDto> callback) {
        send(request, callback);
    }

    /**
     * 签约订单详情
     */
    public void requestOrderSign(Object request, ResultCallback<UserOrderDto> callback) {
        send(request, callback);
    }

    /**
     * 全部订单，按业务和状态
     *
     * @param limit 起始行和行数，如 "0,10"
     */
    public void loadOrders(String limit, String orderType, String status, ModelCallbacks.DataListener<OrderListShell> listener) {
        OrderListRequest request = new OrderListRequest();
        // limit goes to the server unchanged as a "start,count" string, while the contract lists
        // below build it from two ints.
        request.limit = limit;
        request.orderType = orderType;
        request.status = status;
        // Uses the DataListener overload, so callers see the raw NetworkManager.Error rather than
        // a code and message.
        send(request, listener);
    }

    /**
     * 服务订单，按状态
     */
    public void getOrderList(String limit, String status, ResultCallback<OrderListShell> callback) {
        ServeOrderListRequest request = new ServeOrderListRequest();
        request.limit = limit;
        request.status = status;
        send(request, callback);
    }

    /**
     * 订单分类（订单中心的页签）
     */
    public void fetchOrderTypes(ResultCallback<OrderTypeShell> callback) {
        send(new OrderTypesRequest(), callback);
    }

    /**
     * 各状态的订单数
     */
    public void fetchOrderTags(ModelCallbacks.DataListener<MineOrderTagEntity> listener) {
        // Cancelling first keeps at most one count request tracked; a null listener makes the call
        // a pure cancel that sends nothing.
        NetworkManager.getInstance().cancelRequest(tagRequest);
        tagRequest = null;
        if (listener == null) {
            return;
        }
        MineOrderTagRequest request = new MineOrderTagRequest();
        // Stored before sending so a later call can cancel it while it is still in flight.
        tagRequest = request;
        send(request, listener);
    }

    /**
     * 取消订单的提示，来自应用配置；配置还没有时先加载
     */
    public void loadCancelTip(String orderID, final String fromChannel, CancelTipListener listener) {
        // Stored in the field rather than captured, so the config callback below reports to
        // whichever listener is current when it fires.
        cancelTipListener = listener;
        // With config already loaded, the answer is delivered synchronously, before this method
        // returns.
        if (ConfigManager.getInstance().getAppConfig() != null) {
            answerCancelTip(fromChannel);
            return;
        }
        // Otherwise config is loaded first; on success answerCancelTip reads it back from
        // ConfigManager rather than from the AppConfig passed in.
        new ConfigModel().loadConfig(new ResultCallback<AppConfig>() {
            @Override
            public void onSucceed(AppConfig object) {
                answerCancelTip(fromChannel);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The listener may have been cleared while config loaded, so it is checked again
                // at answer time.
                if (cancelTipListener != null) {
                    cancelTipListener.onError(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                if (cancelTipListener != null) {
                    cancelTipListener.onError(errorInfo.message);
                }
            }
        });
    }

    public void setCancelTipListener(CancelTipListener listener) {
        cancelTipListener = listener;
    }

    public void cancelOrder(String orderID, String fromChannel, String remark, ResultCallback<OrderCancelDto> callback) {
        send(new CancelOrderRequest(orderID, fromChannel, remark), callback);
    }

    public void deleteOrder(String orderID, String fromChannel, ModelCallbacks.DataListener<DeleteOrderEntity> listener) {
        DeleteOrderRequest request = new DeleteOrderRequest();
        request.orderID = orderID;
        request.fromChannel = fromChannel;
        send(request, listener);
    }

    /**
     * 确认收货：洗护、电商，以及电商按供应商分包的
     *
     * @param goodsSupplierID 分包的供应商，只用于 ORDER_DIANSHANG_V2
     */
    public void confirmReceived(String orderID, String goodsSupplierID, String fromChannel, ResultCallback<Object> callback) {
        // Example: "ORDER_WASHCARE" sends ReceivedXihuRequest with the order ID only;
        // "ORDER_DIANSHANG_V2" also sends goodsSupplierID; anything else, null included, sends
        // ReceivedGoodsRequest without the supplier.
        if (CHANNEL_WASHCARE.equals(fromChannel)) {
            ReceivedXihuRequest request = new ReceivedXihuRequest();
            request.orderID = orderID;
            send(request, callback);
        } else if (CHANNEL_DIANSHANG_V2.equals(fromChannel)) {
            send(new ReceivedGoodsV2Request(orderID, goodsSupplierID), callback);
        } else {
            ReceivedGoodsRequest request = new ReceivedGoodsRequest();
            request.orderID = orderID;
            send(request, callback);
        }
    }

    /**
     * 意向订单追加付款
     *
     * @param amount 金额，元
     */
    public void createPayment(String amount, String orderID, String remark, ResultCallback<CreatePaymentRequest.Response> callback) {
        send(new CreatePaymentRequest(StringUtils.toDouble(amount), orderID, remark), callback);
    }

    /**
     * 评价订单。orderID 为 null 时只取消还在进行的评价
     *
     * @param grade       星级
     * @param attachments 上传后的图片地址
     */
    public void submitComment(String orderID, String type, String grade, String content, List<String> attachments,
                              ModelCallbacks.DataListener<OrderCommentRequest.Response> listener) {
        // As with fetchOrderTags, the previous comment request is cancelled first, so only the
        // newest comment can be in flight.
        NetworkManager.getInstance().cancelRequest(commentRequest);
        commentRequest = null;
        // A null orderID or listener turns the call into a pure cancel.
        if (orderID == null || listener == null) {
            return;
        }
        OrderCommentRequest request = new OrderCommentRequest();
        request.orderID = orderID;
        request.thirdOrderType = type;
        request.grade = grade;
        request.content = content;
        // A null or empty list sends null rather than an empty joined string; otherwise the URLs
        // are joined by StringUtils.join.
        request.attachments = attachments == null || attachments.isEmpty() ? null : StringUtils.join(attachments);
        commentRequest = request;
        send(request, listener);
    }

    /**
     * 评价后是否显示打赏按钮
     */
    public void requestRewardButton(String city, ModelCallbacks.DataListener<GetRewardButtonRequest.Response> listener) {
        send(new GetRewardButtonRequest(city), listener);
    }

    /**
     * 虚拟号码联系服务人员
     */
    public void getCallHeroPhone(String heroUuid, String orderID, String orderType, ModelCallbacks.DataListener<CallHeroPhoneEntity> listener) {
        CallHeroPhoneRequest request = new CallHeroPhoneRequest();
        request.heroUuid = heroUuid;
        request.orderID = orderID;
        request.orderType = orderType;
        send(request, listener);
    }

    /**
     * 包月合同列表
     */
    public void loadOrders(String limit, ResultCallback<ContractListShell> callback) {
        // Overload chosen by parameter list: a lone limit string loads contract lists through
        // ContractListRequest, not the order list above.
        send(new ContractListRequest(limit), callback);
    }

    /**
     * 合同信息
     */
    public void loadContractInfo(String contractUuid, ResultCallback<SignCustomInfoRequest.Response> callback) {
        // The one implementation of contract info; the three methods below forward to it
        // unchanged.
        SignCustomInfoRequest request = new SignCustomInfoRequest();
        request.contractUuid = contractUuid;
        send(request, callback);
    }

    public void getSignCustomInfo(String contractUuid, ResultCallback<SignCustomInfoRequest.Response> callback) {
        loadContractInfo(contractUuid, callback);
    }

    public void loadContract(String contractUuid, ResultCallback<SignCustomInfoRequest.Response> callback) {
        loadContractInfo(contractUuid, callback);
    }

    public void requestContract(String contractUuid, ResultCallback<SignCustomInfoRequest.Response> callback) {
        loadContractInfo(contractUuid, callback);
    }

    /**
     * 合同的服务订单
     *
     * @param isWriteoff      是否核销
     * @param statementID     账单
     * @param signOrderStatus 核销状态
     */
    public void getMonthOrders(String contractUuid, String isWriteoff, String statementID, String signOrderStatus,
                               int start, int count, ResultCallback<MonthOrderDetailEntity> callback) {
        // Differs from loadOrderList only in the bill field it fills: statementID here,
        // writeOffStatementID there.
        SignOrderListRequest request = new SignOrderListRequest();
        request.contractUuid = contractUuid;
        request.isWriteoff = isWriteoff;
        request.statementID = statementID;
        request.signOrderStatus = signOrderStatus;
        // Paging is built from two ints: start 20 and count 10 give limit "20,10".
        request.limit = start + "," + count;
        send(request, callback);
    }

    /**
     * 合同的服务订单，按核销账单
     */
    public void loadOrderList(String contractUuid, String isWriteoff, String writeOffStatementID, String signOrderStatus,
                              int start, int count, ResultCallback<MonthOrderDetailEntity> callback) {
        SignOrderListRequest request = new SignOrderListRequest();
        request.contractUuid = contractUuid;
        request.isWriteoff = isWriteoff;
        request.writeOffStatementID = writeOffStatementID;
        request.signOrderStatus = signOrderStatus;
        request.limit = start + "," + count;
        send(request, callback);
    }

    /**
     * 合同的月账单
     *
     * @param orderCnt 订单数条件，如 ">0"
     */
    public void loadBillList(String contractUuid, String status, String orderCnt, int start, int count,
                             ResultCallback<SignServeBillBean> callback) {
        SignBillListRequest request = new SignBillListRequest();
        request.contractUuid = contractUuid;
        // Empty strings become null, so a blank filter is sent as null rather than as an empty
        // value; e.g. status "" becomes null, while orderCnt ">0" is kept.
        request.status = StringUtils.isEmpty(status) ? null : status;
        request.orderCnt = StringUtils.isEmpty(orderCnt) ? null : orderCnt;
        request.limit = start + "," + count;
        send(request, callback);
    }

    public void getSignServeBills(String contractUuid, String status, String orderCnt, int start, int count,
                                  ResultCallback<SignServeBillBean> callback) {
        // Forwards to loadBillList with every argument unchanged.
        loadBillList(contractUuid, status, orderCnt, start, count, callback);
    }

    /**
     * Tip lookup order: the first config tip whose key or flow type equals fromChannel wins, then
     * the session's cancel tips, and otherwise an error. With no listener nothing is looked up.
     */
    private void answerCancelTip(String fromChannel) {
        if (cancelTipListener == null) {
            return;
        }
        AppConfig config = ConfigManager.getInstance().getAppConfig();
        AppConfig.CancelEntity.TipsEntity found = null;
        // Any missing level of the config chain skips the loop and falls through to the session
        // tips.
        if (config != null && config.getCancel() != null && config.getCancel().getTips() != null) {
            for (AppConfig.CancelEntity.TipsEntity tip : config.getCancel().getTips()) {
                if (StringUtils.equals(tip.getKey(), fromChannel) || StringUtils.equals(tip.getFlowType(), fromChannel)) {
                    found = tip;
                    break;
                }
            }
        }
        if (found == null) {
            found = UserSession.getCancelTips();
        }
        if (found == null) {
            cancelTipListener.onError("没有取消提示");
            return;
        }
        CancelDto dto = new CancelDto();
        dto.setTip(found.getTip());
        // Only a switch of exactly "1" asks for confirmation; null or any other value gives false.
        dto.setbConfirm(SWITCH_ON.equals(found.getSwitchX()));
        cancelTipListener.onTip(dto);
    }

    /**
     * ResultCallback variant: a null error means success, a server ErrorInfo goes to the ErrorInfo
     * overload, and a bare transport error becomes CODE_UNKNOWN with its message.
     */
    private <T> void send(Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * DataListener variant: no mapping is done, and the listener gets the NetworkManager.Error
     * itself.
     */
    private <T> void send(Object request, final ModelCallbacks.DataListener<T> listener) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
