/*
 * Lets pages talk to each other: nearly every method builds one event, sets its fields and posts
 * it on the default EventBus through post(). Many methods are aliases that post the same event as
 * another method. Events fall into switching pages, order changes, payments and selection results,
 * and only the methods in the statistics group just write a debug log. The two track overloads
 * differ: a String posts an order-list event, while a UserOrderDto posts a comment event.
 */
package com.zallalio.ayb.util;

import android.util.Log;

import com.zallalio.ayb.model.bean.HomeSchemaEntity;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.BindWxEvent;
import com.zallalio.ayb.model.bean.event.CityChangeEvent;
import com.zallalio.ayb.model.bean.event.CityChooseEvent;
import com.zallalio.ayb.model.bean.event.CityListEvent;
import com.zallalio.ayb.model.bean.event.CityListNoCacheEvent;
import com.zallalio.ayb.model.bean.event.CityListPageEvent;
import com.zallalio.ayb.model.bean.event.CouponChangeEvent;
import com.zallalio.ayb.model.bean.event.GoOrderListEvent;
import com.zallalio.ayb.model.bean.event.GoPaymentRecord;
import com.zallalio.ayb.model.bean.event.HeroEvent;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.MallPagerParamsEvent;
import com.zallalio.ayb.model.bean.event.MineEvent;
import com.zallalio.ayb.model.bean.event.OrderCancelEvent;
import com.zallalio.ayb.model.bean.event.OrderCommentEvent;
import com.zallalio.ayb.model.bean.event.OrderDetailEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderPayEvent;
import com.zallalio.ayb.model.bean.event.OrderReceivedEvent;
import com.zallalio.ayb.model.bean.event.OrderSuccessEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.bean.event.PaymentSucEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.event.RedPointEvent;
import com.zallalio.ayb.model.bean.event.RefreshContractEvent;
import com.zallalio.ayb.model.bean.event.SignContractPaySuccessEvent;
import com.zallalio.ayb.model.bean.event.SplashEndEvent;
import com.zallalio.ayb.model.bean.event.VipEvent;
import com.zallalio.ayb.model.bean.event.http.MarketEvent;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 页面之间的事件：经 EventBus 发出；纯统计的只记日志。
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    /**
     * Only subscribers registered on the default bus at this moment receive the event.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // ------------------------------ 页面跳转 ------------------------------

    /**
     * 切换到首页
     */
    public static void backToHome() {
        post(new HomeEvent());
    }

    /**
     * trackGoHome and trackGoHomePage both post HomeEvent.
     */
    public static void trackGoHome() {
        backToHome();
    }

    public static void trackGoHomePage() {
        backToHome();
    }

    /**
     * 关掉首页以外的页面
     */
    public static void trackOrderSuccessHome() {
        // Posts GoOrderListEvent.
        post(new GoOrderListEvent());
    }

    public static void trackPaySuccessGoHomePage() {
        trackOrderSuccessHome();
    }

    /**
     * 切换到我的
     */
    public static void trackMemberPersonal() {
        post(new MineEvent());
    }

    /**
     * 切换到商城
     */
    public static void trackGoOnShopping() {
        post(new MarketEvent());
    }

    /**
     * The params map goes into the event as given.
     */
    public static void postMallParams(Map<String, String> params) {
        post(new MallPagerParamsEvent(params));
    }

    /**
     * 打开某类订单的列表
     */
    public static void track(String orderType) {
        OrderListEvent event = new OrderListEvent();
        event.orderType = orderType;
        post(event);
    }

    /**
     * onEvent, trackOrderFinish and trackOrderSuccessDone all post an OrderListEvent.
     */
    public static void onEvent(String orderType) {
        track(orderType);
    }

    public static void trackOrderFinish(String orderType) {
        track(orderType);
    }

    public static void trackOrderSuccessDone(String orderType) {
        track(orderType);
    }

    /**
     * 未支付的商城订单：去订单列表
     */
    public static void trackGoPay() {
        // Passes the type string "ORDER_DIANSHANG" to track.
        track("ORDER_DIANSHANG");
    }

    /**
     * 未支付的洗护订单：去订单列表
     */
    public static void trackUnpaidClick() {
        // Passes the type string "ORDER_WASHCARE" to track.
        track("ORDER_WASHCARE");
    }

    public static void openOrderDetail(String orderId, String orderType, String fromChannel) {
        OrderDetailEvent event = new OrderDetailEvent();
        event.orderId = orderId;
        event.orderType = orderType;
        event.fromChannel = fromChannel;
        post(event);
    }

    /**
     * 去支付记录
     */
    public static void trackPaymentDetail() {
        post(new GoPaymentRecord());
    }

    /**
     * Posts the same GoPaymentRecord as trackPaymentDetail.
     */
    public static void trackSignContractDetail() {
        trackPaymentDetail();
    }

    /**
     * 去余额页面
     */
    public static void trackCheckBalance() {
        post(new BalancePageEvent());
    }

    /**
     * 房屋不在当前城市：去选城市
     */
    public static void trackCityMismatch() {
        post(new CityListPageEvent());
    }

    // ------------------------------ 订单 ------------------------------

    public static void onOrderReceived() {
        post(new OrderReceivedEvent());
    }

    public static void onOrderCanceled(String orderId) {
        // Posts an OrderCancelEvent with no order set; orderId does not go into the event.
        post(new OrderCancelEvent());
    }

    public static void trackCancelOrder(String orderId) {
        onOrderCanceled(orderId);
    }

    /**
     * 订单超时未支付被关闭
     */
    public static void onOrderTimeout(UserOrderDto orderDto, boolean autoCancel) {
        OrderCancelEvent event = new OrderCancelEvent();
        event.orderDto = orderDto;
        // Fills orderDto, whereas DataUtils fills order; receivers have to check the field that
        // matches the sender.
        event.antoCancel = autoCancel;
        post(event);
    }

    /**
     * 评论提交成功
     */
    public static void track(UserOrderDto orderDto) {
        OrderCommentEvent event = new OrderCommentEvent();
        event.orderDto = orderDto;
        post(event);
    }

    public static void postOrderSuccess(OrderSuccessEntity entity) {
        OrderSuccessEvent event = new OrderSuccessEvent();
        event.successEntity = entity;
        post(event);
    }

    /**
     * trackOrderSuccess and trackPayOrder both post OrderSuccessEvent.
     */
    public static void trackOrderSuccess(OrderSuccessEntity entity) {
        postOrderSuccess(entity);
    }

    public static void trackPayOrder(OrderSuccessEntity entity) {
        postOrderSuccess(entity);
    }

    public static void trackSignContract(OrderSuccessEntity entity) {
        SignContractPaySuccessEvent event = new SignContractPaySuccessEvent();
        event.successEntity = entity;
        post(event);
    }

    // ------------------------------ 支付 ------------------------------

    /**
     * 订单已付；isPay 为 true 时提示支付成功
     */
    public static void trackPaySuccess(OrderInfoDto order, boolean isPay) {
        OrderPayEvent event = new OrderPayEvent();
        // Fills orderInfoDto, while DataUtils.updateOrder fills order on the same event type.
        event.orderInfoDto = order;
        event.isPay = isPay;
        post(event);
    }

    /**
     * 充值成功
     */
    public static void trackPaySuccess() {
        // This overload takes no arguments and posts RechargePaySucEvent, unlike the order
        // overload above.
        post(new RechargePaySucEvent());
    }

    /**
     * 会员、追加、打赏等非订单支付成功
     */
    public static void trackOther(String payType) {
        PaySuccessEvent event = new PaySuccessEvent();
        event.payType = payType;
        post(event);
    }

    public static void trackPaymentFinish() {
        post(new PaymentSucEvent());
    }

    /**
     * 余额有变，刷新
     */
    public static void trackClose() {
        // Posts VipEvent.
        post(new VipEvent());
    }

    public static void trackRefresh() {
        post(new RefreshContractEvent());
    }

    /**
     * Posts the same RefreshContractEvent as trackRefresh.
     */
    public static void trackReceiptRefresh() {
        trackRefresh();
    }

    // ------------------------------ 选择结果 ------------------------------

    /**
     * 选定阿姨；null 为不指定
     */
    public static void send(HeroDto hero) {
        HeroEvent event = new HeroEvent();
        // A null hero is posted as it is, which per the javadoc means no aunty is chosen.
        event.heroDto = hero;
        post(event);
    }

    public static void postCouponSelected(CouponDto coupon) {
        CouponChangeEvent event = new CouponChangeEvent();
        event.couponDto = coupon;
        post(event);
    }

    public static void postWeChatBindState(boolean bind) {
        post(new BindWxEvent(bind));
    }

    public static void chooseCity(CityDto city) {
        CityChooseEvent event = new CityChooseEvent();
        event.cityDto = city;
        post(event);
    }

    public static void postCityChanged() {
        post(new CityChangeEvent());
    }

    /**
     * 城市列表已在缓存里
     */
    public static void postCityList() {
        post(new CityListEvent());
    }

    public static void postNoCityCache() {
        post(new CityListNoCacheEvent());
    }

    public static void trackSchema(HomeSchemaEntity schema) {
        // The schema object is posted as the event itself, so subscribers receive it by type
        // HomeSchemaEntity.
        post(schema);
    }

    public static void trackFeedback() {
        // Posts RedPointEvent.
        post(new RedPointEvent());
    }

    public static void onSplashFinished() {
        post(new SplashEndEvent());
    }

    // ------------------------------ 统计 ------------------------------

    public static void trackCardShow() {
        log("card_show");
    }

    public static void trackBooking() {
        log("intent_order_booking");
    }

    /**
     * Writes a debug log under TAG only; nothing is posted on the bus.
     */
    private static void log(String event) {
        Log.d(TAG, event);
    }
}
