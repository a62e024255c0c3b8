/*
 * Drives the service selection screen for one scode: it builds a ZengzhiDock, loads the price, and
 * tracks the chosen house and item counts before handing the dock to the confirmation screen. The
 * price comes from OrderModel's cache when available; otherwise it is requested and applied
 * asynchronously. checkButton joins the pieces: whenever a price or house changes, it enables
 * submit only when a house is set and at least one item is selected, and in that case it fetches a
 * pay detail to fill the price summary. The event bus is registered in init and unregistered in
 * destroy; order, list and balance events close the screen, and a recharge triggers a new pay
 * detail request.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.PriceShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.ZengzhiView;
import com.zallalio.ayb.widget.RechargeDialog;

public class ZengzhiPresenter extends BaseServicePresenter {

    private ZengzhiView zengzhiView;
    private OrderModel zengzhiModel;
    /**
     * Created in init; house and price are filled in later, and the dock is passed whole to the
     * confirmation activity.
     */
    private ZengzhiDock zengzhiDock;

    private String name;
    private String scode;
    private RechargeDialog dialog;
    private double balance;

    public ZengzhiPresenter(PresenterDisplay display, ZengzhiView view) {
        super(display);
        this.zengzhiView = view;
        zengzhiModel = new OrderModel();
    }

    @ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return !TextUtils.isEmpty(intent.getStringExtra("scode"));
    }

    /**
     * @param intent name, scode
     */
    @Override
    public void init(Intent intent) {
        // Registered first so that no event is missed while init runs; paired with
        // unregisterEventBus in destroy.
        registerEventBus();

        name = intent.getStringExtra("name");
        scode = intent.getStringExtra("scode");

        zengzhiDock = new ZengzhiDock(name, scode);

        zengzhiView.setTitleText(name);
        zengzhiView.dispatchRouteIntents();

        // A cached price is shown at once; on a cache miss the view is updated later in
        // applyPrices.
        zengzhiDock.price = zengzhiModel.getCachedPrice(scode);
        if (zengzhiDock.price == null) {
            requestPrice();
        } else {
            zengzhiView.showPrice(zengzhiDock.price);
        }

        // Runs even before a network price arrives; then the count is 0 and submit stays disabled.
        checkButton();
    }

    private void requestPrice() {
        // Failures are ignored, so the price stays null and submit stays disabled.
        zengzhiModel.requestPrices(UserSession.getCityId(), scode, new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object data) {
                applyPrices((PricesShell) data);
            }

            @Override
            public void onFailed(int code, String error) {
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {

            }

            public void applyPrices(PricesShell data) {
                // The response can arrive after the screen has gone, so nothing is touched unless
                // the display is still active.
                if (display.isActive()) {
                    if (data.svcmetas != null) {
                        for (PriceShell shell : data.svcmetas) {
                            // Every entry with a matching scode updates the view and the dock, so
                            // if several match, the last one wins.
                            if (scode.equals(shell.svcmeta.getScode())) {
                                zengzhiView.showPrice(shell.svcmeta);

                                zengzhiDock.price = shell.svcmeta;
                            }
                        }
                    }

                    checkButton();
                }
            }
        });
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        if (dialog != null)
            dialog.setListener((RechargeDialog.RechargeDialogListener) null);
    }

    @Override
    public void checkButton() {
        boolean hasHouse = zengzhiDock.house != null;

        // The count is the sum of the item values; for example, items with values 2 and 1 give 3,
        // while a missing price gives 0.
        boolean hasAmount = getSelectCount() > 0;

        zengzhiView.setSubmitEnabled(hasHouse && hasAmount);

        if (hasHouse && hasAmount) {
            zengzhiView.resetAppInfo();
            // Every check that passes starts a new pay detail request, so the summary follows each
            // change in quantity or house.
            getPayDetail();
        } else {
            zengzhiView.onShopCartClick();
        }

    }

    private int getSelectCount() {
        int autoPlusCount = 0;
        if (zengzhiDock.price != null && zengzhiDock.price.getItems() != null)
            for (GoodsDto goodsDto : zengzhiDock.price.getItems()) {
                autoPlusCount += goodsDto.getValue();
            }

        return autoPlusCount;
    }

    @Override
    protected void saveDockHouse() {
        zengzhiDock.house = selectedHouse;
    }

    @Override
    protected void resetDockHouse() {
        zengzhiDock.house = null;
    }

    @Override
    protected void setSelectedHouse(String cName, String address, String defaultTag) {
        zengzhiView.setHouseInfo(cName, address, defaultTag);
    }

    @Override
    protected void resetHouseStatus() {
        zengzhiView.dispatchRouteIntents();
    }

    public void showHouseListActivity() {
        startHouseListForResult();
    }

    public void subimit() {

        // Without a login the user is sent to log in and the dock is not passed on; tapping again
        // afterwards continues.
        if (!display.isLoggedIn()) {
            display.startLoginActivity();
            return;
        }

        display.startZengzhiConfirmActivity(zengzhiDock);
    }

    private void getPayDetail() {
        zengzhiModel.requestPayDetail(zengzhiDock, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                applyPayDetail((CalcuShell) data);
            }

            @Override
            public void onFailed(int code, String error) {
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                // Only this failure variant resets the view; the code and message variant does
                // nothing.
                if (display.isActive()) {
                    zengzhiView.onShopCartClick();
                }
            }

            public void applyPayDetail(CalcuShell shell) {
                if (display.isActive())
                    needShowPayDetail(shell);
            }
        });
    }

    private void needShowPayDetail(CalcuShell shell) {
        if (shell.payMessage == null) {
            return;
        }

        // A missing balance or an empty pay message list throws here; the exception is printed and
        // the view keeps its earlier summary.
        try {
            CalcuShell.BalanceInfo balance = shell.balance;
            CalcuShell.PayMessage priceDetail = shell.payMessage.get(0);
            zengzhiView.setPriceStatis(priceDetail.minNormalExpense, priceDetail.discountYuan, priceDetail.needPayMoney + "", balance.balance);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    private void needShowRechargeDialog(CalcuShell shell) {
        // Chooses between going straight to confirmation and first offering a recharge dialog. A
        // discount that cannot be parsed counts as 0 and leads straight to confirmation.
        if (shell == null || shell.payMessage == null || shell.payMessage.get(0) == null)
            return;
        double payMoney = shell.payMessage.get(0).needPayMoney;

        double discount;
        try {
            discount = Double.parseDouble(shell.payMessage.get(0).discountYuan);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            discount = 0;
        }

        if (discount == 0)
            display.startZengzhiConfirmActivity(zengzhiDock);
        else {
            // Example: needPayMoney 100, discount "20" and balance "50" give 80 > 50, so the
            // dialog offers a recharge or continuing anyway.
            if (payMoney - discount > Double.parseDouble(shell.balance.balance)) {
                dialog = RechargeDialog.newInstance(display.getHost(), display.getRootView());
                dialog.setDiscount(shell.payMessage.get(0).discountYuan);
                dialog.setListener(new RechargeDialog.RechargeDialogListener() {
                    @Override
                    public void onContinue() {
                        display.startZengzhiConfirmActivity(zengzhiDock);
                    }

                    @Override
                    public void onRecharge() {
                        display.startRechargeActivity();
                    }
                });
                dialog.show();
            } else
                display.startZengzhiConfirmActivity(zengzhiDock);
        }
    }

    public void showRechargeLevelsActivity() {
        display.startRechargeActivity();
    }

    /**
     * 按返回，不提交订单
     */
    public void onBackPressed() {
        // Back closes an open recharge dialog first and closes the screen only on a second press.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            display.finish();
        }
    }

    /**
     * Once an order is submitted, this selection screen is finished.
     */
    public void onEventMainThread(OrderSubmitEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    public void onEventMainThread(RechargePaySucEvent event) {
        // A recharge changes the balance, so the pay detail is requested again to refresh the
        // summary.
        getPayDetail();
    }
}
