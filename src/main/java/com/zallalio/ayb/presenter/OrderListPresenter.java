/*
 * Loads the signed-in user's orders one page at a time, turns each server row into a display item
 * (an order entity with a tag, plus an ordered label-to-value record) and hands the items to the
 * list adapter. init must run before any load because it creates the model and adapter; startLoad
 * then does the first fetch once, when the view reports it is visible. The paging fields
 * pageIndex, loadedRows, pullType and loading are shared by refresh, loadMore and the network
 * callbacks, and loading makes overlapping requests get dropped. Event-bus events start a refresh,
 * and item clicks either open the order detail or confirm and delete the order.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.lib.ErrorReporter;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.DeleteOrderEntity;
import com.zallalio.ayb.model.bean.OrderEntity;
import com.zallalio.ayb.model.bean.OrderItemShell;
import com.zallalio.ayb.model.bean.dto.OrderIntentionDto;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.model.bean.dto.OrderSignDto;
import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.event.OrderCancelEvent;
import com.zallalio.ayb.model.bean.event.OrderSuccessEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.bean.event.PaymentSucEvent;
import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.OrderListAdapter;
import com.zallalio.ayb.view.OrderListView;
import com.zallalio.ayb.widget.order.OrderItemView;

import in.srain.cube.views.ptr.PullType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers on the event bus in the constructor and unregisters in destroy, so the
 * onEventMainThread handlers receive events only between those two calls.
 */
public class OrderListPresenter extends BasePresenter {

    private OrderModel3 orderModel;
    private OrderListView orderView;
    private OrderListAdapter listAdapter;
    /**
     * Offset sent as the first half of the paging argument: 0 on refresh, and loadedRows on
     * loadMore.
     */
    private int pageIndex = 0;
    /**
     * Offset of the last loaded page plus the number of rows that page returned, lowered by one
     * after each successful delete.
     */
    private int loadedRows = 0;
    /**
     * True from the moment getOrderList sends a request until either callback runs; getData drops
     * any call made while it is true.
     */
    public boolean loading = false;
    private String orderState;
    /**
     * Kind of the most recent request, NONE when idle; a REFRESH set while a request is in flight
     * is replayed when that request succeeds.
     */
    private PullType pullType = PullType.NONE;
    /**
     * Gates startLoad so the automatic first load happens once per presenter; refresh and loadMore
     * do not read it.
     */
    private boolean isLoaded = false;

    public OrderListPresenter(PresenterDisplay display, OrderListView orderView) {
        super(display);
        this.orderView = orderView;
        registerEventBus();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The model and adapter exist only after this runs, so getOrderList and the delete path
        // depend on init having been called.
        orderModel = new OrderModel3();
        listAdapter = new OrderListAdapter();
        // The click listener is attached before the adapter is handed to the view, so rows are
        // clickable from the first bind.
        listAdapter.setItemClickListener(itemClickListener);
        orderView.setAdapter(listAdapter);
    }

    /**
     * The position is used only to read the row's fromChannel at tap time; the row to remove is
     * later found by order id.
     */
    private void deleteOrder(final String orderId, final int position) {
        display.showLoading();
        final OrderEntity orderDetail = listAdapter.getItem(position).orderDetail;
        orderModel.deleteOrder(orderId, orderDetail.fromChannel, new ModelCallbacks.DataListener<DeleteOrderEntity>() {
            @Override
            public void onSucceed(DeleteOrderEntity deleteOrderEntity) {
                // Once the display is gone nothing is touched, the loading indicator included.
                if (!display.isAlive()) {
                    return;
                }
                display.hideLoading();
                // Removes the row that now holds the deleted order, found by its id, since the
                // list may have changed after the tap.
                for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                    OrderItemShell item = listAdapter.getItem(i);
                    if (item != null && item.orderDetail != null && TextUtils.equals(orderId, item.orderDetail.orderID)) {
                        listAdapter.removeItem(i);
                        break;
                    }
                }
                // The server list lost this row too, so the next page starts one row earlier.
                if (loadedRows > 0) {
                    loadedRows--;
                }
                // tips_delete_toast is a format string that receives the deleted order id.
                display.showToast(String.format(ResourceUtils.getString(R.string.tips_delete_toast), orderId));
            }

            @Override
            public void onFailed(NetworkManager.Error error) {
                // On failure the list, loadedRows and paging state stay as they were.
                display.hideLoading();
                display.showToast(error.getErrorMessage());
            }
        });
    }

    /**
     * The stored state is sent as a filter with every page request, so it must be set before the
     * first load to affect it.
     */
    public void setStateCode(String state) {
        orderState = state;
    }

    /**
     * The flag is not read here; startLoad asks the view for its own visibility.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        startLoad();
    }

    @Override
    public void resume() {
        super.resume();
        startLoad();
    }

    @Override
    public void destroy() {
        // Unregisters from the event bus before the base teardown, then clears the adapter's click
        // listener so it no longer calls into this presenter.
        unregisterEventBus();
        super.destroy();
        listAdapter.setItemClickListener((OrderListAdapter.ItemClickListener) null);
    }

    private void startLoad() {
        // Runs only on the first call that finds the view visible; later calls do nothing.
        if (!isLoaded && orderView.getUserVisibleHint()) {
            display.showLoading();
            getData();
            // Set no matter what getData did, so a first load skipped because the user was logged
            // out is not retried here; a later refresh, for example from a LoginEvent, loads
            // instead.
            isLoaded = true;
        }
    }

    public void refresh() {
        // Offset 0 together with REFRESH makes the response replace the list instead of appending
        // to it.
        pullType = PullType.REFRESH;
        pageIndex = 0;
        getData();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The next page starts after the rows already fetched. With 20 rows fetched, the paging
        // argument becomes "20,10".
        pageIndex = loadedRows;
        getData();
    }


    public void getData() {
        if (!display.isAlive()) {
            return;
        }
        // When the user is logged out, the list is cleared and the empty state is shown, but
        // pageIndex and loadedRows are left unchanged.
        if (UserSession.isLogin()) {
            // A call made while a request is in flight is dropped. The pending response is handled
            // by the pullType it was requested with; a refresh set meanwhile runs after it succeeds.
            if (!loading) {
                loading = true;
                getOrderList();
            }
        } else {
            pullType = PullType.NONE;
            orderView.finishRefresh();
            if (listAdapter != null) {
                listAdapter.clear();
            }
            orderView.showEmpty();
            display.hideLoading();
        }
    }

    /**
     * Page size is fixed at 10, so the first page is requested as "0,10" and a loadMore after 20
     * rows as "20,10".
     */
    private void getOrderList() {
       // paging argument: "<offset>,<count>"
       StringBuffer sb = new StringBuffer();
       sb.append(pageIndex)
                .append(",")
                .append(10);
       // Captures the kind and offset at send time, so the response is handled correctly even if
       // refresh or loadMore change the fields while the request is in flight.
       final PullType requestType = pullType;
       final int offset = pageIndex;
       orderModel.getOrderList(sb.toString(), orderState, new ModelCallbacks.ResultCallback() {

           @Override
           public void onSucceed(Object result) {
               onOrderListLoaded((OrderListShell) result);
           }

           @Override
           public void onFailed(NetworkManager.ErrorInfo errorInfo) {
               // Forwards to the code-and-message overload so both failure paths share the same
               // handling.
               onFailed(errorInfo.code, errorInfo.message);
           }

           @Override
           public void onFailed(int errorCode, String message) {
               // The toast and the reset of loading happen before the alive check, so a later
               // request can still proceed after the display is gone.
               ToastUtils.INSTANCE.show(message);
               display.hideLoading();
               loading = false;
               if (!display.isAlive()) {
                   return;
               }
               // Branches on the current field value rather than the captured requestType, so a
               // refresh asked for during the request finishes the refresh spinner here.
               if (pullType == PullType.REFRESH) {
                   orderView.finishRefresh();
               } else {
                   orderView.showLoadMoreError("");
               }
               // Because pullType is reset, a refresh that arrived during a failed request is not
               // replayed.
               pullType = PullType.NONE;
           }

           public void onOrderListLoaded(OrderListShell orderListShell) {
               // Cleared before the alive check so the flag cannot stay stuck when the display has
               // been torn down.
               loading = false;
               display.hideLoading();
               if (!display.isAlive()) {
                   return;
               }
               // Only a refresh response replaces the list; LOAD and NONE responses append to it.
               if (requestType == PullType.REFRESH) {
                   listAdapter.clear();
                   orderView.clearExpandedGroups();
                   orderView.finishRefresh();
               }
               // datConverter returns null rather than an empty list when the page has no usable
               // rows.
               listAdapter.addData(datConverter(orderListShell));
               orderView.expandAllGroups();
               if (listAdapter.getGroupCount() == 0) {
                   orderView.showEmpty();
               } else {
                   orderView.hideEmpty();
               }
               // With offset 10 and 10 returned rows, loadedRows becomes 20, and the next loadMore
               // sends "20,10".
               loadedRows = offset + (orderListShell.datas == null ? 0 : orderListShell.datas.size());
               // More pages remain while fewer rows are fetched than totalrows. With 10 of 25
               // fetched the second flag is true; with 25 of 25 it is false.
               orderView.onLoadComplete(listAdapter.getGroupCount() == 0, loadedRows >= orderListShell.totalrows ? false : true);
               // A refresh that was dropped while this request was in flight left pullType at
               // REFRESH and pageIndex at 0; resending now performs it, and the early return keeps
               // REFRESH for that resend.
               if (pullType == PullType.REFRESH && requestType != PullType.REFRESH) {
                   getData();
                   return;
               }
               pullType = PullType.NONE;
           }
       });
    }

    /**
     * Picks a converter by orderRecord.orderType and skips unknown types; a row whose converter
     * throws is caught here, so one bad row does not lose the whole page. Returns null when the
     * shell, its datas or the datas list is empty.
     */
    private ArrayList<OrderItemShell> datConverter(OrderListShell orderListShell) {
        ArrayList<OrderItemShell> result = null;
        if (orderListShell != null && orderListShell.datas != null && orderListShell.datas.size() != 0) {
            result = new ArrayList<OrderItemShell>();
            for (UserOrderDto userOrderDto : orderListShell.datas) {
                if (userOrderDto != null) {
                    try {
                        if (userOrderDto.orderRecord != null) {
                            switch (userOrderDto.orderRecord.orderType) {
                                case "ORDER_SIGN":
                                    result.add(convertSignData(userOrderDto));
                                    break;
                                case "ORDER_OC":
                                    result.add(convertOCData(userOrderDto));
                                    break;
                                case "ORDER_INTENTION":
                                case "ORDER_INTENTORDER_V3":
                                    result.add(convertIntentionData(userOrderDto));
                                    break;
                                case "ORDER_WASHCARE":
                                    result.add(convertWashCareData(userOrderDto));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Converters return null for a missing section or an error, and this removes every
            // such null before child rows are built.
            result.removeAll(Collections.singleton(null));
            for (OrderItemShell orderItemShell : result) {
                transformChild(orderItemShell);
            }
        }
        return result;
    }

    /**
     * Builds one child map per record entry, in the record's iteration order; an entry with key
     * "Address" becomes the pair name "Address:" and value unchanged.
     */
    private OrderItemShell transformChild(OrderItemShell orderItemShell) {
        List<Map<String, String>> childRecord = new ArrayList<>();
        for (Map.Entry<String, String> entry : orderItemShell.record.entrySet()) {
            Map<String, String> recordItem = new HashMap<>();
            recordItem.put("name", String.format("%s:", entry.getKey()));
            recordItem.put("value", entry.getValue());
            childRecord.add(recordItem);
        }
        orderItemShell.childRecord = childRecord;
        return orderItemShell;
    }


    /**
     * 处理咨询单列表数据
     */
    private OrderItemShell convertIntentionData(UserOrderDto userOrderDto) {
        // Returns null when the intention section is missing. There is no try block here, so an
        // exception goes up to datConverter, which drops the row.
        OrderItemShell result;
        if (userOrderDto.orderIntention == null) {
            result = null;
        } else {
            OrderEntity entity = convertOrderEntity(userOrderDto.orderRecord);
            entity.orderTag = OrderItemView.OrderTagStyle.TAG_STYLE_CONSULT;
            LinkedHashMap<String, String> record = new LinkedHashMap<>();
            OrderIntentionDto.OrderDetailBean orderDetail = userOrderDto.orderIntention.orderDetail;
            String address = orderDetail.addr;
            putOrderTime(record, userOrderDto.orderIntention.orderIntention.createtime);
            putContactAddr(record, address);
            // A null appStatusV2 becomes "", which matches no case, so the row then shows only the
            // order time and the contact address.
            String state = userOrderDto.orderRecord.appStatusV2 == null ? "" : userOrderDto.orderRecord.appStatusV2;
            switch (state) {
                case "10":
                    // checkAmtIsExist is true only for the exact text "0.00", so its negation
                    // shows an amount unless it is "0.00": "12.50" is shown and "0.00" is hidden.
                    putAmtPayable(record, orderDetail.actualPayAmt, !checkAmtIsExist(orderDetail.actualPayAmt));
                    putAmtOrderWaitPay(record, orderDetail.waitPayAmt, !checkAmtIsExist(orderDetail.waitPayAmt));
                    break;
                case "20":
                case "40":
                case "90":
                case "99":
                    putAmtPayable(record, orderDetail.actualPayAmt, !checkAmtIsExist(orderDetail.actualPayAmt));
                    break;
            }
            result = new OrderItemShell(entity, record);
        }
        return result;
    }

    /**
     * 处理洗护单列表数据
     */
    private OrderItemShell convertWashCareData(UserOrderDto userOrderDto) {
        // Returns null when the wash-care section is missing or anything throws; without account
        // data only service time and address are shown.
        OrderItemShell result = null;
        if (userOrderDto.orderWashCare == null) {
            result = null;
        } else {
            try {
                OrderEntity entity = convertOrderEntity(userOrderDto.orderRecord);
                entity.orderTag = OrderItemView.OrderTagStyle.TAG_STYLE_XIHU;
                LinkedHashMap<String, String> record = new LinkedHashMap<>();
                OrderXihuEBDto.OrderDetail orderDetail = userOrderDto.orderWashCare.orderDetail;
                putAddressWithTime(record, orderDetail.addr, orderDetail.createtime);
                if (userOrderDto.orderWashCare.orderAcct == null) {
                    result = new OrderItemShell(entity, record);
                } else {
                    OrderXihuEBDto.OrderAcct orderAcct = userOrderDto.orderWashCare.orderAcct;
                    // Falls back to the order detail's statusCode when the record has no
                    // appStatusV2.
                    String state = userOrderDto.orderRecord.appStatusV2 == null ? orderDetail.statusCode : userOrderDto.orderRecord.appStatusV2;
                    switch (state) {
                        case "10":
                            String waitPayAmt;
                            putAmtPayable(record, orderAcct.actuallyPayAmt, !checkAmtIsExist(orderAcct.actuallyPayAmt));
                            // Detail status "530" shows waitPayAmt as the amount still due; any
                            // other status shows duePayAmt.
                            if (orderDetail.statusCode.equals("530")) {
                                waitPayAmt = orderAcct.waitPayAmt;
                            } else {
                                waitPayAmt = orderAcct.duePayAmt;
                            }

                            // HTML prompt showing the amount due plus one of two fixed notes,
                            // picked by whether vipExpense is at most 0. A vipExpense that is not
                            // numeric leaves the template unformatted; a null one throws a
                            // different exception that the outer catch turns into a dropped row.
                            String prompt = "<font>%s元</font><font color='#FF5000'><small>(%s)</small></font>";
                            try {
                                prompt = String.format(prompt, waitPayAmt, Double.valueOf(orderAcct.vipExpense) <= 0 ?
                                        "当前订单不享受会员优惠" : "会员余额支付有优惠");
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // The prompt is stored as ready-made HTML, so it skips MoneyUtils
                            // formatting, and it is hidden when the amount due is "0.00".
                            putAmtAccount(record, prompt, !checkAmtIsExist(waitPayAmt));
                            break;
                        case "20":
                        case "40":
                            // In states "20" and "40" the payable amount is shown even when it is
                            // "0.00".
                            putAmtPayable(record, orderAcct.actuallyPayAmt, true);
                            putAmtRefund(record, orderAcct.actuallyRefundAmt, !checkAmtIsExist(orderAcct.actuallyRefundAmt));
                            break;
                        case "90":
                            //已支付金额
                            putAmtPay(record, orderAcct.actuallyPayAmt, true);
                            //已退款金额
                            putAmtRefund(record, orderAcct.actuallyRefundAmt, !checkAmtIsExist(orderAcct.actuallyRefundAmt));
                            break;
                        case "99":
                            //已支付金额
                            putAmtPay(record, orderAcct.actuallyPayAmt, !checkAmtIsExist(orderAcct.actuallyPayAmt));
                            //已退款金额
                            putAmtRefund(record, orderAcct.actuallyRefundAmt, !checkAmtIsExist(orderAcct.actuallyRefundAmt));
                            break;
                    }
                    result = new OrderItemShell(entity, record);

                }
            } catch (Exception e) {
                // The error is reported and the row becomes null, so datConverter removes it.
                ErrorReporter.INSTANCE.report(e);
                result = null;
            }
        }
        return result;
    }

    /**
     * 处理签约单列表数据
     */
    private OrderItemShell convertSignData(UserOrderDto userOrderDto) {
        // Returns null when the sign section is missing or anything throws.
        OrderItemShell result = null;
        if (userOrderDto.orderSign != null) {
            try {
                OrderEntity entity = convertOrderEntity(userOrderDto.orderRecord);
                entity.orderTag = OrderItemView.OrderTagStyle.TAG_STYLE_SIGN;
                LinkedHashMap<String, String> record = new LinkedHashMap<>();
                OrderSignDto.OrderDetailBean orderDetail = userOrderDto.orderSign.orderDetail;
                // contractUuid travels on the entity and is passed to openOrderDetail when the row
                // is tapped.
                entity.uuid = orderDetail.contractUuid;
                putAddressWithTime(record, orderDetail.addr, orderDetail.svcTime);
                // For statuses "21", "30" and "40" the checked expense is shown, falling back to
                // reportExpense when it is null; other statuses show expense. The order amount is
                // shown in every case.
                if (StringUtils.isOneOf(orderDetail.signOrderStatus, new String[]{"21", "30", "40"})) {
                    putAmtOrderMoney(record, orderDetail.checkExpense == null ? orderDetail.reportExpense : orderDetail.checkExpense, true);
                } else {
                    putAmtOrderMoney(record, orderDetail.expense, true);
                }
                // The no-show fee is added only when it parses above zero, so "5.00" is shown and
                // "0" is hidden.
                putEmptyOrderFineAmt(record, orderDetail.emptyOrderFineAmt, StringUtils.toDouble(orderDetail.emptyOrderFineAmt) > 0);
                result = new OrderItemShell(entity, record);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);
            }
        }
        return result;
    }

    /**
     * 处理OC单列表数据
     */
    private OrderItemShell convertOCData(UserOrderDto userOrderDto) {
        // Same layout as the wash-care conversion, except the state falls back to the OC detail
        // status and detail status "61" selects waitPayAmt over duePayAmt.
        OrderItemShell result;
        if (userOrderDto.orderOC == null) {
            result = null;
        } else {
            try {
                OrderEntity entity = convertOrderEntity(userOrderDto.orderRecord);
                entity.orderTag = OrderItemView.OrderTagStyle.TAG_STYLE_OC;
                LinkedHashMap<String, String> record = new LinkedHashMap<>();
                putAddressWithTime(record, userOrderDto.orderOC.orderDetail.addr, userOrderDto.orderOC.orderDetail.svcSTime);
                if (userOrderDto.orderOC.orderAcct == null) {
                    result = new OrderItemShell(entity, record);
                } else {
                    OrderOCDto.OrderAcctBean orderAcct = userOrderDto.orderOC.orderAcct;
                    String state = userOrderDto.orderRecord.appStatusV2 == null ? userOrderDto.orderOC.orderDetail.status : userOrderDto.orderRecord.appStatusV2;
                    switch (state) {
                        case "10":
                            String waitPayAmt;
                            putAmtPayable(record, orderAcct.actuallyPayAmt, !checkAmtIsExist(orderAcct.actuallyPayAmt));
                            if (userOrderDto.orderOC.orderDetail.status.equals("61")) {
                                waitPayAmt = orderAcct.waitPayAmt;
                            } else {
                                waitPayAmt = orderAcct.duePayAmt;
                            }
                            String prompt = "<font>%s元</font><font color='#FF5000'><small>(%s)</small></font>";
                            try {
                                prompt = String.format(prompt, waitPayAmt, Double.valueOf(orderAcct.vipExpense) <= 0 ? "当前订单不享受会员优惠"
                                        : "会员余额支付有优惠");
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            putAmtAccount(record, prompt, !checkAmtIsExist(waitPayAmt));
                            break;
                        case "20":
                        case "40":
                            putAmtPayable(record, orderAcct.actuallyPayAmt, true);
                            putAmtRefund(record, orderAcct.actuallyRefundAmt, !checkAmtIsExist(orderAcct.actuallyRefundAmt));
                            break;
                        case "90":
                            putAmtPay(record, orderAcct.actuallyPayAmt, true);
                            putAmtRefund(record, orderAcct.actuallyRefundAmt, !checkAmtIsExist(orderAcct.actuallyRefundAmt));
                            break;
                        case "99":
                            putAmtPay(record, orderAcct.actuallyPayAmt, !checkAmtIsExist(orderAcct.actuallyPayAmt));
                            putAmtRefund(record, orderAcct.actuallyRefundAmt, !checkAmtIsExist(orderAcct.actuallyRefundAmt));
                            break;
                    }
                    result = new OrderItemShell(entity, record);
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);
                result = null;
            }
        }
        return result;
    }


    /**
     * Returns null for a null record; datConverter calls the converters only after checking
     * orderRecord, so they receive an entity. The state code and name come from the appStatusV2
     * fields.
     */
    private OrderEntity convertOrderEntity(UserOrderDto.OrderRecordBean orderRecord) {
        OrderEntity result = null;
        if (orderRecord != null) {
            result = new OrderEntity();
            result.orderID = orderRecord.orderID;
            result.scode = orderRecord.scode;
            result.scodeName = orderRecord.scodeName;
            result.stateCode = orderRecord.appStatusV2;
            result.stateName = orderRecord.appStatusV2Name;
            result.orderType = orderRecord.orderType;
            result.fromChannel = orderRecord.fromChannel;
        }
        return result;
    }


    /**
     * Time goes in before address, and the LinkedHashMap's insertion order becomes the order of
     * the child rows.
     */
    private void putAddressWithTime(LinkedHashMap<String, String> record, String address, long time) {
        record.put(ResourceUtils.getString(R.string.sever_time), DateUtils.formatDate(time));
        record.put(ResourceUtils.getString(R.string.sever_address), address);
    }

    private void putOrderTime(LinkedHashMap<String, String> record, long time) {
        record.put(ResourceUtils.getString(R.string.order_time), DateUtils.formatDate(time));
    }

    private void putContactAddr(LinkedHashMap<String, String> record, String address) {
        record.put(ResourceUtils.getString(R.string.contact_address), address);
    }

    /**
     * Each amount helper adds its labelled entry only when isNeed is true and formats the value
     * with MoneyUtils.formatAmount.
     */
    private void putAmtPayable(LinkedHashMap<String, String> record, String payable, boolean isNeed) {
        if (isNeed) {
            record.put(ResourceUtils.getString(R.string.order_amt_payable), MoneyUtils.formatAmount(payable));
        }
    }

    private void putAmtAccount(LinkedHashMap<String, String> record, String payable, boolean isNeed) {
        if (isNeed) {
            record.put(ResourceUtils.getString(R.string.due_account), payable);
        }
    }

    private void putAmtPay(LinkedHashMap<String, String> record, String amt, boolean isNeed) {
        if (isNeed) {
            record.put(ResourceUtils.getString(R.string.actually_pay_amt), MoneyUtils.formatAmount(amt));
        }
    }

    private void putAmtRefund(LinkedHashMap<String, String> record, String amt, boolean isNeed) {
        if (isNeed) {
            // Drops minus signs so a refund of "-12.50" shows as "12.50"; replace removes every
            // "-" in the text, and amt must be non-null when isNeed is true.
            if (amt.startsWith("-")) {
                amt = amt.replace("-", "");
            }
            record.put(ResourceUtils.getString(R.string.refund_amt), MoneyUtils.formatAmount(amt));
        }
    }

    private void putAmtOrderMoney(LinkedHashMap<String, String> record, String amt, boolean isNeed) {
        if (isNeed) {
            record.put(ResourceUtils.getString(R.string.order_amt), MoneyUtils.formatAmount(amt));
        }
    }

    private void putAmtOrderWaitPay(LinkedHashMap<String, String> record, String amt, boolean isNeed) {
        if (isNeed) {
            record.put(ResourceUtils.getString(R.string.order_amt_wait_payable), MoneyUtils.formatAmount(amt));
        }
    }

    /**
     * Exact text match only, so "0" or "0.0" count as different from "0.00" and are still shown by
     * callers.
     */
    private boolean checkAmtIsExist(String amt) {
        return StringUtils.isEqual(amt, "0.00");
    }


    private void putEmptyOrderFineAmt(LinkedHashMap<String, String> record, String amt, boolean isNeed) {
        if (isNeed) {
            // The label is a literal string rather than a string resource.
            record.put("空单费",MoneyUtils.formatAmount(amt));
        }

    }

    /**
     * Each of these order and session events reloads from offset 0; after a logout, getData finds
     * no session and clears the list.
     */
    public void onEventMainThread(OrderSuccessEvent e) {
        refresh();
    }

    public void onEventMainThread(OrderCancelEvent e) {
        refresh();
    }

    public void onEventMainThread(LoginEvent e) {
        refresh();
    }

    public void onEventMainThread(PaySuccessEvent e) {
        // A payment of type "PayVipMember" closes the screen instead of reloading it.
        if (StringUtils.isEqual(e.payType, "PayVipMember")) {
            display.finish();
        } else {
            refresh();
        }
    }

    public void onEventMainThread(LogoutEvent e) {
        refresh();
    }

    public void onEventMainThread(PaymentSucEvent e) {
        refresh();
    }

    /**
     * Positions passed here index the adapter's groups.
     */
    private OrderListAdapter.ItemClickListener itemClickListener = new OrderListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (listAdapter != null && listAdapter.getItem(position) != null) {
                OrderEntity orderEntity = listAdapter.getItem(position).orderDetail;
                if (orderEntity != null) {
                    // uuid is set only by the sign-order conversion; other order types pass
                    // whatever OrderEntity holds by default.
                    display.openOrderDetail(orderEntity.orderID, orderEntity.fromChannel, orderEntity.uuid);
                }

            }
        }

        @Override
        public void onDeleteClick(final int position) {
            // The entity is read when the user taps, and its id is what the delete dialog's
            // confirm button later deletes; the cancel button has no listener.
            final OrderEntity orderDetail = listAdapter.getItem(position).orderDetail;
            display.showDialog(ResourceUtils.getString(R.string.tips_text), ResourceUtils.getString(R.string.tips_delete_order), false, ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.delete), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(orderDetail.orderID, position);
                }
            });
        }
    };
}
