/*
 * Lets the user pick a service day and time slot before confirming an order. init takes a
 * BaojieDock or a ZengzhiDock from the intent and closes the screen if neither carries a house;
 * BaojieDock wins whenever both are present. Days are fetched first, and the selected day's slots
 * either come inline, trigger a VIP prompt, or are fetched separately; each date change refetches
 * slots. The submit button is enabled only while a time is selected, and submit writes the chosen
 * time and flexibility flag into the dock before handing it to order confirmation.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.ServiceTimeModel;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.model.bean.shell.ResourceDaysShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.ServiceDateAdapter;
import com.zallalio.ayb.presenter.adapter.ServiceTimeAdapter;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.ServiceTimeView;
import com.zallalio.ayb.widget.VIPSuccessPopupWindow;

public class ServiceTimePresenter extends BasePresenter implements ServiceTimeAdapter.TimeAdapterListener {
    private ServiceTimeModel serviceTimeModel;
    private ServiceTimeView serviceTimeView;
    private ServiceDateAdapter serviceDateAdapter;
    private ServiceTimeAdapter serviceTimeAdapter;
    private BaojieDock baojieDock;
    private ZengzhiDock zengzhiDock;
    /**
     * Status code from the last slot response, used by onNonVip to pick the VIP dialog.
     */
    private int vipcode;

    private VIPSuccessPopupWindow popupWindow;

    public ServiceTimePresenter(PresenterDisplay display, ServiceTimeView timeView) {
        super(display);
        this.serviceTimeView = timeView;
        serviceTimeModel = new ServiceTimeModel();
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        baojieDock = (BaojieDock) intent.getSerializableExtra("baojieDock");
        zengzhiDock = (ZengzhiDock) intent.getSerializableExtra("zengzhiDock");
        if ((baojieDock == null || baojieDock.house == null)
                && (zengzhiDock == null || zengzhiDock.house == null)) {
            display.showMessage("配置信息异常");
            display.finish();
            return;
        }
        // The hero area is changed only for from values 2 or 3.
        if (baojieDock != null && (baojieDock.from == 2 || baojieDock.from == 3)) {
            serviceTimeView.setHeroVisibility(0);
        }
        // Adapters are assigned inline before getResourceDays so its callbacks can use them.
        serviceTimeView.setDateAdapter(serviceDateAdapter = new ServiceDateAdapter());
        serviceTimeView.setTimeAdapter(serviceTimeAdapter = new ServiceTimeAdapter(this));
        getResourceDays();
        setHeroDesc();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    public void getResourceDays() {
        display.showProgress();
        BaseDock params;
        // BaojieDock takes priority over ZengzhiDock as request parameters; getResourceTimes,
        // showNextActivity and checkCoordinate follow the same order.
        if (baojieDock != null) {
            params = baojieDock;
        } else if (zengzhiDock != null) {
            params = zengzhiDock;
        } else {
            return;
        }
        serviceTimeModel.getResourceDays(params, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object results) {
                handleResourceDays((ResourceDaysShell) results);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // A failure clears the day list and calls setDateLayoutVisible(true), the opposite
                // of the success path; checkButton then updates submit from whatever time the slot
                // adapter still holds.
                display.dismissProgress();
                display.showMessage(errorInfo.message);
                serviceTimeView.setDateLayoutVisible(true);
                serviceDateAdapter.setDays(null);
                checkButton();
            }

            @Override
            public void onFailed(int code, String msg) {
                display.dismissProgress();
                display.showMessage(msg);
                serviceTimeView.setDateLayoutVisible(true);
                serviceDateAdapter.setDays(null);
                checkButton();
            }

            public void handleResourceDays(ResourceDaysShell daysShell) {
                serviceDateAdapter.setDays(daysShell.items);
                // Three cases for the selected day: it already carries slots, which go straight to
                // the time adapter; it has none and a code other than 100, which shows the
                // matching VIP dialog; or it has none with code 100, which requests slots for its
                // date. Example: an empty day with code 101 opens the buy-VIP dialog and requests
                // nothing.
                if (serviceDateAdapter.getSelectedDay().getData().size() > 0) {
                    serviceTimeAdapter.setDay(serviceDateAdapter.getSelectedDay(), serviceDateAdapter.getSelectedPosition());
                } else if (serviceDateAdapter.getSelectedDay().getCode() != 100) {
                    showVipPrivilegeDialog(serviceDateAdapter.getSelectedDay().getCode());
                } else {
                    getResourceTimes(serviceDateAdapter.getSelectedDay().getDate());
                }
                serviceTimeView.setDateLayoutVisible(false);
                // Progress is dismissed here even if getResourceTimes is still running; that
                // request's handlers dismiss it again.
                display.dismissProgress();
                checkButton();
            }
        });
    }

    private void getResourceTimes(String date) {
        BaseDock params;
        if (baojieDock != null) {
            params = baojieDock;
        } else if (zengzhiDock != null) {
            params = zengzhiDock;
        } else {
            return;
        }
        serviceTimeModel.getResourceTimes(params, date, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object results) {
                handleTimeResult((TimeDto) results);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Both failure forms end in the same handler, which clears the slot list.
                onFailed(errorInfo.code, errorInfo.message);
            }

            public void handleTimeResult(TimeDto result) {
                display.dismissProgress();
                // The selected date position goes with the times so the adapter ties them to that
                // day; vipcode keeps the response code for onNonVip.
                serviceTimeAdapter.setTimes(result, serviceDateAdapter.getSelectedPosition());
                vipcode = result.getCode();
                checkButton();
            }

            @Override
            public void onFailed(int code, String msg) {
                display.dismissProgress();
                display.showMessage(msg);
                serviceTimeAdapter.setData(null);
            }

        });
    }

    private void setHeroDesc() {
        if (baojieDock != null && baojieDock.hero != null) {
            // Shows the hero's name and a line formatted from age and city; nothing happens
            // without a BaojieDock hero.
            serviceTimeView.showHeroInfo(baojieDock.hero.getName(), String.format("%s岁 %s", baojieDock.hero.getAge(),
                    baojieDock.hero.getCity()));
        }
    }

    public void onDateChanged(int pos) {
        serviceDateAdapter.setSelectedPosition(pos);
        display.showProgress();
        // Slots are refetched on every date change; checkButton runs right away against the
        // adapter's current selection, before the new slots arrive.
        getResourceTimes(serviceDateAdapter.getDay(pos).getDate());
        checkButton();
    }

    /**
     * Static, so it holds the last status passed to showVipPrivilegeDialog across presenter
     * instances; the PaySuccessEvent handler reads it to choose the success popup.
     */
    private static int VIP_STATUS;

    /**
     * 是否显示开通或续费会员的提示
     *
     * @param code 会员状态码
     */
    private void showVipPrivilegeDialog(int code) {
        VIP_STATUS = code;
        // Codes other than 101, 102 and 103 show nothing.
        switch (code) {
            case 103:
                // 被冻结的VIP
                showVipBlockedDialog();
                break;
            case 101:
                // 普通客户
                showOpenVipDialog();
                break;
            case 102:
                // VIP过期后未续费
                showRenewDialog();
                break;
            default:
                break;
        }
    }

    private void showRenewDialog() {
        display.showDialog(ResourceUtils.getString(R.string.vip_text_reminder), "您的黄金会员特权已经过期啦，想要提前更多天预订服务，请先续费后下单。",
                ResourceUtils.getString(R.string.vip_text_renew),
                ResourceUtils.getString(R.string.vip_text_no_renew), true, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        display.toBuyVip();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void showOpenVipDialog() {
        display.showDialog(ResourceUtils.getString(R.string.vip_text_reminder), "只有黄金会员特权用户才可以享受提前14天内预订服务，请先购买黄金会员特权功能后下单。",
                ResourceUtils.getString(R.string.vip_text_go_look),
                ResourceUtils.getString(R.string.vip_text_no_interest), true, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        display.toBuyVip();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void showVipBlockedDialog() {
        // The blocked dialog has only a close button and no click handlers.
        display.showDialog(ResourceUtils.getString(R.string.vip_text_reminder), "您的黄金会员特权已经被冻结了，请等待工作人员进行解冻操作。", "关闭", null, false, null,
                null);
    }

    @Override
    public void onTimeChanged(int pos) {
        checkButton();
    }

    @Override
    public void onNonVip() {
        showVipPrivilegeDialog(vipcode);
    }

    private void checkButton() {
        // A selected time of 0 means none, so submit stays disabled.
        serviceTimeView.setSubmitClickable(serviceTimeAdapter.getSelectedTime() != 0);
    }

    public void submit() {
        // Fast repeated taps are dropped so the confirmation page opens only once.
        if (!display.isFastClick()) {
            showNextActivity();
        }
    }

    private void showNextActivity() {
        if (baojieDock != null) {
            // The view's flexibility flag and the chosen time are written into the dock passed on;
            // for BaojieDock the selected slot's goods are copied too when a slot entity exists.
            baojieDock.allowChangeTime = serviceTimeView.dispatchRouteIntents();
            baojieDock.time = serviceTimeAdapter.getSelectedTime();
            TimeDto.DataEntity selected = serviceTimeAdapter.getSelectedEntity();
            if (selected != null) {
                baojieDock.goods = selected.getGoods();
            }
            display.toConfirmOrder(baojieDock);
        } else {
            zengzhiDock.allowChangeTime = serviceTimeView.dispatchRouteIntents();
            zengzhiDock.time = serviceTimeAdapter.getSelectedTime();
            display.toConfirmOrder(zengzhiDock);
        }
    }

    /**
     * Stores the current flexibility flag in the active dock, then reloads the days with that dock
     * as the request parameters.
     */
    public void checkCoordinate() {
        if (baojieDock != null) {
            baojieDock.allowChangeTime = serviceTimeView.dispatchRouteIntents();
        } else {
            zengzhiDock.allowChangeTime = serviceTimeView.dispatchRouteIntents();
        }
        getResourceDays();
    }

    public void showServiceTimeSpec() {
        String specifications = "1、目前服务人员供不应求，尤其是预定周末服务的请尽量提前3天以上进行预定；\n"
                + "2、服务人员的实际服务时长会因客户家中具体情况而出现需要加时的现象，所以请您尽量勾选上“我的时间相对灵活，服务时间可以适当协调”的选项，并请您注意保持电话畅通，以便于工作人员或服务人员能够更好的协调时间为您服务。";
        display.showMessageDialog(specifications, "好的", false, null);
    }

    public void onEventMainThread(OrderSubmitEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    /**
     * After a payment the days are reloaded with the new status, and the popup, created once,
     * shows open or renew success only when the stored status is 101 or 102.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        if (display.isAlive()) {
            // 重新请求数据
            getResourceDays();
            if (popupWindow == null) {
                popupWindow = new VIPSuccessPopupWindow(display.getRootView());
            }
            if (VIP_STATUS == 101) {
                popupWindow.showOpenVipSuccess();
            } else if (VIP_STATUS == 102) {
                popupWindow.showRenewVipSuccess();
            }
        }
    }
}
