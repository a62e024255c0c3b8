/*
 * Acts as the main screen's event hub. init registers on the event bus, then either opens the
 * splash screen or runs the after-splash steps at once. It then dispatches route intents and logs
 * into the online service. Each onEventMainThread overload handles one event type by switching
 * tabs, opening pages through the display, refreshing the user session or changing the online
 * service login. Several handlers first close every activity except those of the current
 * activity's class, so the page they open sits right on the main screen. afterSplash runs either
 * from init or when the splash returns with request code 400, and destroy unregisters from the
 * bus.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.LaunchState;
import com.zallalio.ayb.lib.update.ApkDownloader;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.CityChooseEvent;
import com.zallalio.ayb.model.bean.event.CouponFetchEvent;
import com.zallalio.ayb.model.bean.event.EasemobStatusChangeEvent;
import com.zallalio.ayb.model.bean.event.GoOrderListEvent;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.event.MineEvent;
import com.zallalio.ayb.model.bean.event.OrderDetailEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.OrderSuccessEvent;
import com.zallalio.ayb.model.bean.event.PushPageResetEvent;
import com.zallalio.ayb.model.bean.event.RedPointEvent;
import com.zallalio.ayb.model.bean.event.VipEvent;
import com.zallalio.ayb.model.bean.event.VipFragmentEvent;
import com.zallalio.ayb.model.bean.event.http.HttpAuthErrorEvent;
import com.zallalio.ayb.model.bean.event.http.MarketEvent;
import com.zallalio.ayb.model.bean.module.ModuleServiceAllEntity;
import com.zallalio.ayb.onlineservice.OnlineServiceManager;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.OrderIntentBuilder;
import com.zallalio.ayb.view.SubjectView;
import com.zallalio.ayb.view.fragment.HomePagerFragment;
import com.zallalio.ayb.view.fragment.MallFragment;
import com.zallalio.ayb.view.fragment.MineFragment;
import com.zallalio.ayb.view.fragment.SubVipFragment;

import java.util.Map;

public class SubjectPresenter extends BasePresenter {
    private SubjectView subjectView;
    /**
     * Taken from the intent extra "splashable", true when absent; false makes init skip the
     * splash.
     */
    private boolean isSplashable;

    public SubjectPresenter(PresenterDisplay display, SubjectView view) {
        super(display);
        this.subjectView = view;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        // Any exception while reading the extra falls back to true, so the splash is still
        // considered.
        try {
            isSplashable = intent.getBooleanExtra("splashable", true);
        } catch (Exception e) {
            e.printStackTrace();
            isSplashable = true;
        }
        // The splash opens only when all three hold: the intent allows it, LaunchState asks for it
        // and Router has nothing pending; otherwise the after-splash steps run at once.
        if (isSplashable && LaunchState.INSTANCE.shouldShowSplash() && !Router.INSTANCE.hasPending()) {
            display.goSplash();
        } else {
            afterSplash();
        }
        // Runs on both branches, so route intents are dispatched before any splash has returned.
        subjectView.dispatchRouteIntents();

        OnlineServiceManager.login();
    }

    /**
     * 购买VIP
     *
     * @param event
     */
    public void onEventMainThread(VipEvent event) {
        UserSession.getInstance().refreshUserInfo();
    }

    /**
     * 领取优惠券
     *
     * @param event
     */
    public void onEventMainThread(CouponFetchEvent event) {
        UserSession.getInstance().refreshUserInfo();
    }


    /**
     * 提交订单事件
     *
     * @param event
     */
    public void onEventMainThread(OrderSubmitEvent event) {
        if (event.orderInfoDto != null) {
            // A positive pay amount opens payment; zero or less with an order id is treated as
            // already paid and posts an order success directly; zero or less without an id does
            // nothing.
            if (event.orderInfoDto.getPayAmount() > 0) {
                display.goPay(OrderIntentBuilder.build(event.orderInfoDto, "PayOrder"));
            } else {
                if (event.orderInfoDto.getId() != null) {
                    OrderSuccessEntity entity = new OrderSuccessEntity();
                    entity.orderInfoDto = event.orderInfoDto;
                    entity.payType = "PayOrder";
                    com.zallalio.ayb.util.EventTracker.postOrderSuccess(entity);
                }
            }
        } else {
            display.showToast("下单异常");
        }
    }


    public void onEventMainThread(OrderSuccessEvent event) {
        display.goOrderSuccess(event.successEntity);
    }

    /**
     * 切换到首页
     *
     * @param event
     */
    public void onEventMainThread(HomeEvent event) {
        subjectView.dispatchRouteIntents();
    }

    /**
     * 切换到我的
     *
     * @param event
     */
    public void onEventMainThread(MineEvent event) {
        subjectView.selectMineTab();
    }

    /**
     * 跳转到列表
     *
     * @param event
     */
    public void onEventMainThread(OrderListEvent event) {
        if (event.orderType != null) {
            // Both mall order types open the mall list at index 0, "ORDER_SIGN" opens the sign
            // list and any other type opens the general list; a null type does nothing.
            switch (event.orderType) {
                case "ORDER_DIANSHANG":
                case "ORDER_DIANSHANG_V2": {
                    display.goMallOrderList(0);
                    break;
                }
                case "ORDER_SIGN": {
                    display.goSignOrderList();
                    break;
                }
                default: {
                    display.goOrderList(0);
                }
            }
        }
    }

    /**
     * go到订单列表
     *
     * @param event
     */
    public void onEventMainThread(GoOrderListEvent event) {
        // Only the stack is trimmed, which brings the user back to this screen without opening
        // another page.
        ActivityStack.INSTANCE.finishAllExcept(display.getActivity().getClass());
    }

    public void onEventMainThread(OrderDetailEvent event) {
        // The stack is trimmed even for a null event; the detail page opens only when the event is
        // present.
        ActivityStack.INSTANCE.finishAllExcept(display.getActivity().getClass());
        if (event != null) {
            display.goOrderDetail(event.orderId, event.fromChannel);
        }
    }

    /**
     * token过期跳转到登录
     *
     * @param event
     */
    public void onEventMainThread(HttpAuthErrorEvent event) {
        // Trims the stack, selects the mine tab and logs the session out before opening login, so
        // closing login lands on the mine tab.
        ActivityStack.INSTANCE.finishAllExcept(display.getActivity().getClass());
        subjectView.selectMineTab();
        UserSession.getInstance().logout();
        display.goLogin();
        display.showToast("登录过期，请重新登录");

    }

    /**
     * 推送跳转到指定页面
     *
     * @param event
     */
    public void onEventMainThread(PushPageResetEvent event) {
        // Matches the fragment class name carried by the push; an empty name or any class not
        // listed here is ignored.
        String clsName = event.getClsName();
        Map<String, String> params = event.getParams();
        if (!TextUtils.isEmpty(clsName)) {
            if (clsName.equals(HomePagerFragment.class.getName())) {
                subjectView.dispatchRouteIntents();
            } else if (clsName.equals(SubVipFragment.class.getName())) {
                subjectView.resetAppInfo();
            } else if (clsName.equals(MineFragment.class.getName())) {
                subjectView.selectMineTab();
            } else if (clsName.equals(MallFragment.class.getName())) {
                // The mall case also forwards the push parameters after switching to the shop
                // cart.
                subjectView.onShopCartClick();
                com.zallalio.ayb.util.EventTracker.postMallParams(params);
            }
        }
    }

    /**
     * 跳转VIP页面
     *
     * @param event
     */
    public void onEventMainThread(VipFragmentEvent event) {
        ActivityStack.INSTANCE.finishAllExcept(display.getActivity().getClass());
        subjectView.resetAppInfo();
    }

    /**
     * 跳转余额页面，并且关闭其他页面
     *
     * @param event
     */
    public void onEventMainThread(BalancePageEvent event) {
        ActivityStack.INSTANCE.finishAllExcept(display.getActivity().getClass());
        subjectView.selectMineTab();
        display.goBalance(-1.0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 闪屏页返回
        if (requestCode == 400) {
            afterSplash();
        }
    }

    /**
     * 闪屏结束后的处理
     */
    private void afterSplash() {
        //闪屏结束，开始统计
        com.zallalio.ayb.util.EventTracker.onSplashFinished();
        // The update check and Router dispatch run only through afterSplash, never while the
        // splash is on screen.
        ApkDownloader.INSTANCE.checkUpdate(true);
        Router.INSTANCE.dispatch();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }


    /**
     * 接受红点消息
     */
    public void onEventMainThread(RedPointEvent event) {
        // True here means the badge is shown. Logged in with the order red point enabled and an
        // unread order, isOrderRead is true, and with no unread mine item it passes to isMineRead,
        // so the badge shows. An unread mine item always shows it, and a logged-out user never
        // sees it.
        boolean isOrderRead = true;
        boolean isMineRead = true;
        if (UserSession.isLogin()) {
            // 订单红点控制
            if (com.zallalio.ayb.util.RedPointPrefs.isOrderRedPointEnabled() && com.zallalio.ayb.util.RedPointPrefs.hasUnreadOrder()) {
                isOrderRead = true;
            } else {
                isOrderRead = false;
            }
            // 账户红点控制
            if (!com.zallalio.ayb.util.RedPointPrefs.hasUnreadMine()) {
                isMineRead = isOrderRead;
            } else {
                isMineRead = true;
            }
            subjectView.setMineBadgeVisible(isMineRead);
        } else {
            isMineRead = false;
            subjectView.setMineBadgeVisible(isMineRead);
        }
    }

    /**
     * 登录成功
     */
    public void onEventMainThread(LoginEvent event) {
        OnlineServiceManager.login();
        OnlineServiceManager.notifyStatusChanged();
    }

    /**
     * 退出登录成功
     */
    public void onEventMainThread(LogoutEvent event) {
        OnlineServiceManager.logout();
        OnlineServiceManager.notifyStatusChanged();
    }

    /**
     * 客服可用状态变化
     */
    public void onEventMainThread(EasemobStatusChangeEvent event) {
        // The chat flag alone decides whether the online service is logged in or out.
        if (event.canChat) {

            OnlineServiceManager.login();
        } else {
            OnlineServiceManager.logout();
        }
    }

    /**
     * 城市切换时重置所有分类，进回重新请求数据
     */
    public void onEventMainThread(CityChooseEvent cityChooseEvent) {
        // Passing null drops the cached entity, and the cast picks the setter overload that takes
        // ModuleServiceAllEntity.
        AppCache.getInstance().setModuleServiceAll((ModuleServiceAllEntity) null);
    }

    /**
     * 切换到商城
     */
    public void onEventMainThread(MarketEvent event) {
        subjectView.onShopCartClick();
    }

}
