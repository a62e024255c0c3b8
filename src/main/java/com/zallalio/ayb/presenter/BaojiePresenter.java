/*
 * Runs the first step of a baojie order: it builds a BaojieDock from the scode and name extras,
 * then loads that code's price (from cache, else the network), the city's service hours and a
 * hero-count popup. Each change of hour, hero count, login or recharge recalculates the pay detail
 * using one goods entry whose value is hour value times count. Submit stays disabled until both a
 * house and an hour are set. The event bus is registered in init and unregistered in destroy, and
 * any order-submit, order-list or balance-page event closes the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.annotation.ParamCheck;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ParamUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.BaojieOrderModel;
import com.zallalio.ayb.model.CalcuModel;
import com.zallalio.ayb.model.HourModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.PlatoModel;
import com.zallalio.ayb.model.PriceModel;
import com.zallalio.ayb.model.bean.ResourceHoursEntity;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.BaojieConfigEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.RechargePaySucEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HeroCountAdapter;
import com.zallalio.ayb.presenter.adapter.ServiceHourAdapter;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.view.BaojieView;
import com.zallalio.ayb.widget.hero.HeroCountPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Hours and pay-detail results both feed the same baojieDock, which the time screen later
 * receives.
 */
public class BaojiePresenter extends BaseServicePresenter implements CalcuModel.PriceListener, HourModel.HourListener,
        HeroCountPopup.HeroCountListener {
    /**
     * This is passed to HeroCountAdapter as its count setting.
     */
    private final int BAOJIE_HERO_COUNT_DEF = 3;

    private String name;
    private String scode;
    private PriceModel priceModel;
    private BaojieDock baojieDock;

    private ServiceHourAdapter serviceHourAdapter;
    private BaojieView baojieView;
    private BaojieOrderModel baojieModel;
    private HeroCountPopup heroCountPopup;

    public BaojiePresenter(PresenterDisplay presenterDisplay, BaojieView baojieView) {
        super(presenterDisplay);
        this.baojieView = baojieView;
        baojieModel = new BaojieOrderModel();
    }

    /**
     * An intent without a non-empty scode extra fails this check.
     */
    @ParamCheck private static boolean checkParamsValid(Intent intent) {
        return !ParamUtils.isEmpty(intent.getStringExtra("scode"));
    }

    @Override
    public void init(Intent intent) {
        // Registering first lets event handlers run for anything posted during the rest of init.
        registerEventBus();
        baojieModel.setPriceListener(this);
        name = intent.getStringExtra("name");
        scode = intent.getStringExtra("scode");
        baojieDock = new BaojieDock(name, scode);
        baojieDock.price = baojieModel.getCachedPrice(scode);

        priceModel = new PriceModel();
        // A missing price, a missing item list or an empty item list all trigger a network fetch;
        // otherwise the cached price is shown immediately.
        if (baojieDock.price == null || baojieDock.price.getItems() == null || baojieDock.price.getItems().size() < 1) {
            requestPrices();
        } else {
            setBaojiePrice();
        }
        baojieView.resetHouseInfo();
        baojieView.setTitleText(name);
        baojieView.setRightTextRes(R.string.title_activity_service);

        heroCountPopup = new HeroCountPopup(display.getRootView());
        HeroCountAdapter adapter = new HeroCountAdapter(display.getContext(), BAOJIE_HERO_COUNT_DEF);
        heroCountPopup.setAdapter(adapter);
        heroCountPopup.setListener(this);

        // The adapter must exist before hours load, because onGetHourSucceed reads it.
        baojieView.setHourAdapter(serviceHourAdapter = new ServiceHourAdapter());
        baojieModel.loadServiceHours(UserSession.getCityCode());
        // 时间页要用保洁配置（可选时长）
        new PlatoModel().requestBaojieConfig();
    }

    @Override public void destroy() {
        unregisterEventBus();
    }

    /**
     * Both hour callbacks hide the loading indicator shown here.
     */
    @Override public void reload() {
        display.showSubmitLoading();
        baojieModel.loadServiceHours(UserSession.getCityCode());
    }

    @Override protected void saveDockHouse() {
        baojieDock.house = selectedHouse;
    }

    @Override protected void resetDockHouse() {
        baojieDock.house = null;
    }

    @Override protected void setSelectedHouse(String cityName, String districtName, String address) {
        baojieView.showBizInfo(cityName, districtName, address);
    }

    @Override protected void resetHouseStatus() {
        if (display.isAlive()) {
            baojieView.resetHouseInfo();
        }
    }

    @Override protected void checkButton() {
        // Both a house and an hour are required; the hero count has no effect on the button.
        if (baojieDock != null && baojieDock.house != null && baojieDock.hour != null) {
            baojieView.setSubmitEnabled(true);
        } else {
            baojieView.setSubmitEnabled(false);
        }
    }

    public void showServiceActivity() {
        display.showServiceDetail(name, scode);
    }

    public void showHouseListActivity() {
        startHouseListForResult();
    }

    public void showRechargeLeveActivity() {
        display.showRechargeLevels();
    }

    public void showBaojieTimeActivity() {
        // This marks the dock's origin; the confirm screen makes hero selection clickable for
        // every value except 2.
        baojieDock.from = 1;
        // This guards against opening the time screen twice on repeated taps.
        if (!display.isTimeShowing()) {
            display.showTimeActivity(baojieDock);
        }
    }

    @Override public void getConfigFailed(int code, String reason) {
        display.showToast(reason);
    }

    public void onEventMainThread(BaojieConfigEvent event) {
    }

    // ------------------------------ 订单落单相关 ------------------------------

    public void onEventMainThread(OrderSubmitEvent event) {
        display.finish();
    }

    public void onEventMainThread(OrderListEvent event) {
        display.finish();
    }

    public void onEventMainThread(BalancePageEvent event) {
        display.finish();
    }

    public void onEventMainThread(LoginEvent event) {
        // The pay detail depends on the user, so it is recalculated after login and after a
        // recharge.
        getPayDetail();
    }

    public void onEventMainThread(RechargePaySucEvent event) {
        getPayDetail();
    }

    // ------------------------------ 阿姨人数选择 ------------------------------
    public void chooseCount() {
        if (!heroCountPopup.isShowing()) {
            heroCountPopup.show();
        }
    }


    @Override public void onCountChanged(int count) {
        baojieDock.count = count;
        // For example, a count of 2 shows "2 位" and then requests a new pay detail.
        baojieView.setChosenCount(baojieDock.count + " 位");
        getPayDetail();
    }

    @Override public void onGetHourSucceed(ResourceHoursEntity hours) {
        display.hideSubmitLoading();
        if (display.isAlive()) {
            baojieView.hideErrorLayouts();
            serviceHourAdapter.setHours(hours.getHours());
            // Selecting the current position and then resetting the count to 1 each call
            // getPayDetail, so two calculations are requested.
            onHourChanged(serviceHourAdapter.getSelectedPosition());
            onCountChanged(1);
            checkButton();
        }
    }

    @Override public void onGetHourFailed(String reason) {
        display.hideSubmitLoading();
        display.showToast(reason);
        // The error layout is cleared again by hideErrorLayouts on the next successful load.
        baojieView.showErrorLayout();
    }

    // 用户价格信息
    private void requestPrices() {
        // Both failure callbacks are empty, so on error the price stays unset and no price text is
        // shown.
        priceModel.fetchPrices(scode, new ModelCallbacks.ResultCallback() {
            @Override public void onSucceed(Object result) {
                PricesShell shell = (PricesShell) result;
                savePrices(shell);
            }

            public void savePrices(PricesShell shell) {
                // Prices are saved under the current city id and then read back from the cache by
                // scode.
                UserSession.savePrices(UserSession.getCityId(), shell);
                baojieDock.price = baojieModel.getCachedPrice(scode);
                setBaojiePrice();
            }

            @Override public void onFailed(int errorCode, String message) {
            }

            @Override public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            }
        });
    }

    private void setBaojiePrice() {
        if (baojieDock.price != null && baojieDock.price.getItems() != null && !baojieDock.price.getItems().isEmpty()) {
            GoodsDto dtoUser = baojieDock.price.getItems().get(0);
            // For example, a cost of 50 with unit name "小时" formats as "50元/小时" through the "%s元"
            // pattern, and likewise for the VIP cost.
            String priceUser = String.format("%s/%s", MoneyUtils.formatWithPattern(dtoUser.getCost(), "%s元"), dtoUser
                    .getUnit_name());
            String priceVip = String.format("%s/%s", MoneyUtils.formatWithPattern(dtoUser.getVIPCost(), "%s元"), dtoUser
                    .getUnit_name());
            baojieView.setServicePrices(priceUser, priceVip);
        }
    }

    public void onHourChanged(int position) {
        serviceHourAdapter.setSelected(position);
        baojieDock.hour = serviceHourAdapter.getHour(position);
        getPayDetail();
    }

    private void getPayDetail() {
        // Count or login changes that arrive before any hour is chosen are skipped here.
        if (baojieDock.hour == null) {
            return;
        }
        baojieDock.goods = checkGoods();
        baojieModel.calcuPayDetail(baojieDock, new BaojieOrderModel.CalcuCallback() {
            @Override public void onSucceed(CalcuShell shell) {
                // Results that arrive after the screen is gone are dropped in both callbacks.
                if (display.isAlive()) {
                    needShowPayDetail(shell);
                }
            }

            @Override public void onFailed(String reason) {
                if (display.isAlive()) {
                    baojieView.resetPriceStatis();
                }
            }
        });
    }

    private List<CalcuRequest.Data.Goods> checkGoods() {
        CalcuRequest.Data.Goods goods = new CalcuRequest.Data.Goods();
        goods.key = "T_1";
        // For example, an hour value of 3 with 2 heroes sends value 6 under key "T_1".
        goods.value = baojieDock.hour.value * baojieDock.count;
        List<CalcuRequest.Data.Goods> list = new ArrayList<>();
        list.add(goods);
        return list;
    }


    private void needShowPayDetail(CalcuShell shell) {
        if (shell.payMessage != null) {
            // A null balance or an empty payMessage list throws here; the exception is printed and
            // the price figures stay as they were.
            try {
                CalcuShell.BalanceInfo balance = shell.balance;
                CalcuShell.PayMessage payMessage = shell.payMessage.get(0);

                baojieView.showPriceStatis(payMessage.minNormalExpense, payMessage.discountYuan, "" + payMessage.needPayMoney,
                        balance.balance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onBackPressed() {
        // Back first closes an open count popup, and only a second press finishes the screen.
        if (heroCountPopup.isShowing()) {
            heroCountPopup.dismiss();
        } else {
            display.finish();
        }
    }
}
