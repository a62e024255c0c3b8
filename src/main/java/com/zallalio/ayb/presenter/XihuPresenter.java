/*
 * Drives the price selection page for one service code. It loads the price list on the first
 * resume and, for logged-in users, the house list for the cached city. enableSubmitButton enables
 * submit only for a positive total quantity and a selected house, and updateHouse and
 * resetHouseStatus keep that selection in sync with xihuDock.house. On submit the chosen goods are
 * posted. Logged-in users then get a price calculation that either opens the order page directly
 * or first shows a recharge dialog, while logged-out users go straight to the order page.
 * mGoodsValues carries the submitted goods from submit to the calculation callback.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.lib.ErrorReporter;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.PriceModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.XihuModel;
import com.zallalio.ayb.model.bean.GoodsValue;
import com.zallalio.ayb.model.bean.dock.XihuDock;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.ayb.model.bean.shell.PriceShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.view.PriceView2;
import com.zallalio.ayb.widget.RechargeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗护的价格页面，根据价格计算结果决定是否弹出充值提示框。
 */
public class XihuPresenter extends BasePresenter
        implements XihuModel.CalcuCallback {
    /**
     * Latest house list, from the load or from the house picker's result; handed back to the
     * picker when it is opened.
     */
    private List<HouseShell> houses;
    private HouseDto selectedHouse;
    private XihuDock xihuDock;
    private XihuModel xihuModel;

    private String name;
    private String scode;
    private PriceModel priceModel;
    private HouseModel houseModel;
    private PriceView2 view;

    public XihuPresenter(PresenterDisplay display, PriceView2 view) {
        super(display);
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        name = intent.getStringExtra("name");
        view.setTitleText(intent.getStringExtra("name"));
        scode = intent.getStringExtra("scode");
        if (TextUtils.isEmpty(scode)) {
            display.finishPage();
        }
        view.setSubmitEnabled(false);
        // The dock here holds the name, the scode and the selected house, and that house is passed
        // to the order page.
        xihuDock = new XihuDock(name, scode);
    }

    @Override
    public void resume() {
        super.resume();
        // The models are created lazily, so prices and houses load only on the first resume, not
        // on every return to the page.
        if (priceModel == null) {
            priceModel = new PriceModel();
            requestPrices();
        }
        // Houses are not loaded when logged out, so selectedHouse stays null.
        if (houseModel == null && UserSession.isLogin()) {
            houseModel = new HouseModel();
            if (UserSession.isLogin()) {
                requestHouseList();
            }
        }
    }

    public void submit() {
        // Ignores taps while a submission is already in progress.
        if (display.isSubmitting()) {
            return;
        }
        if (xihuModel == null) {
            xihuModel = new XihuModel();
        }

        PriceDto dto = view.onServiceClick();
        if (dto == null) {
            return;
        }
        List<GoodsDto> goods = dto.getItems();
        if (goods == null || goods.isEmpty()) {
            return;
        }
        display.showLoading();
        final List<GoodsValue> values = new ArrayList<>();
        for (GoodsDto g : goods) {
            // Values are cast to int, so 2.9 becomes 2.
            values.add(new GoodsValue(g.getKey(), (int) g.getValue()));
        }
        // Saved for onPriceCalcuSucceed, which has no other access to the submitted goods.
        mGoodsValues = (ArrayList<GoodsValue>) values;
        // The goods are sent as the list's toString text.
        xihuModel.submitPrices(scode, values.toString(), new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object obj) {
                // Only logged-in users get the balance check; everyone else goes to the order page
                // at once.
                if (UserSession.isLogin()) {
                    getPrice(values);
                } else {
                    display.hideLoading();
                    display.goToOrder(scode, name, (ArrayList<GoodsValue>) values, xihuDock.house);
                }
            }

            @Override
            public void onFailed(int errcode, String errmsg) {
                display.hideLoading();
                display.showToast(errmsg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                display.hideLoading();
                display.showToast(error.message);
            }
        });
    }

    private void getPrice(List<GoodsValue> values) {
        List<CalcuRequest.Data.Goods> calcuGoods = new ArrayList<>();
        for (GoodsValue goods : values) {
            CalcuRequest.Data.Goods calcuGoods1 = new CalcuRequest.Data.Goods();
            calcuGoods1.key = goods.getKey();
            // An entry whose Float conversion throws is reported and skipped.
            try {
                calcuGoods1.value = Float.valueOf(goods.getValue());
                calcuGoods.add(calcuGoods1);
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report(e);
            }
        }
        // No coupon is passed, and this presenter receives the result.
        xihuModel.calcuPrice(scode, calcuGoods, null, this);
    }

    private ArrayList<GoodsValue> mGoodsValues;

    @Override
    public void onPriceCalcuSucceed(CalcuShell calcuShell) {
        // Loading is hidden before the active check, so it is cleared even if the page is no
        // longer active.
        display.hideLoading();
        if (!display.isActive()) return;
        // Every path without a usable pay message goes straight to the order page.
        if (calcuShell != null && calcuShell.payMessage != null && calcuShell.payMessage.size() > 0) {
            CalcuShell.PayMessage message = calcuShell.payMessage.get(0);
            if (message != null) {
                double discount;
                // An unparseable discountYuan counts as 0, which also leads straight to the order
                // page.
                try {
                    discount = Double.parseDouble(message.discountYuan);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    discount = 0;
                }
                if (discount == 0) {
                    display.goToOrder(scode, name, mGoodsValues, xihuDock.house);
                } else {
                    // For example, needPayMoney 100 and discountYuan "20" give 80; a balance of
                    // "50" opens the recharge dialog, while "90" opens the order page.
                    double discountAmount = message.needPayMoney - discount;
                    double balance = Double.parseDouble(calcuShell.balance.balance);
                    if (discountAmount > balance) {
                        showRechargeDialog(message, mGoodsValues);
                    } else {
                        display.goToOrder(scode, name, mGoodsValues, xihuDock.house);
                    }
                }
            } else {
                display.goToOrder(scode, name, mGoodsValues, xihuDock.house);
            }
        } else {
            display.goToOrder(scode, name, mGoodsValues, xihuDock.house);
        }
    }

    @Override
    public void onPriceCalcuFailed(String errorTips) {
        display.hideLoading();
        display.showToast(errorTips);
    }

    private RechargeDialog dialog;

    /**
     * The dialog shows discountYuan as its amount; choosing recharge still continues to the order
     * page with the same goods, and cancelling is reported to the display.
     */
    private void showRechargeDialog(CalcuShell.PayMessage message, final List<GoodsValue> values) {
        dialog = RechargeDialog.create(display.getHost(), display.getFragmentManager());
        dialog.setAmount(message.discountYuan);
        dialog.setListener(new RechargeDialog.RechargeDialogListener() {
            @Override
            public void onRecharge() {
                display.goToOrder(scode, name, (ArrayList<GoodsValue>) values, xihuDock.house);
            }

            @Override
            public void onCancel() {
                display.onRechargeCancelled();
            }
        });
        dialog.show();
    }

    @Override
    public void reload() {
        super.reload();
        requestPrices();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (priceModel != null) {
            priceModel.cancel();
        }
        if (xihuModel != null) {
            xihuModel.cancel();
        }
        // Detaching the listener stops a dialog that is still showing from navigating after the
        // presenter is destroyed.
        if (dialog != null) {
            dialog.setListener(null);
        }
    }

    private void requestPrices() {
        display.showLoading();
        // Only the first entry's svcmeta is shown; an empty list shows the error layout after the
        // earlier hideErrorLayouts.
        priceModel.loadPrices(scode, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object pricesShell) {
                showPrices((PricesShell) pricesShell);
            }

            @Override
            public void onFailed(int errcode, String error) {
                view.showErrorLayout();
                display.hideLoading();
                display.showToast(error);
            }

            // This failure path also hides the loading state and shows the error layout.
            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {
                view.showErrorLayout();
                display.hideLoading();
                display.showToast(error.message);
            }


            public void showPrices(PricesShell pricesShell) {
                view.hideErrorLayouts();
                display.hideLoading();
                List<PriceShell> priceShells = pricesShell.svcmetas;
                if (priceShells == null || priceShells.isEmpty()) {
                    view.showErrorLayout();
                } else {
                    view.showPrices(priceShells.get(0).svcmeta);
                }
            }
        });
    }

    public void enableSubmitButton() {
        PriceDto dto = view.onServiceClick();
        if (dto == null) {
            view.setSubmitEnabled(false);
            return;
        }
        List<GoodsDto> rows = dto.getItems();
        if (rows == null || rows.isEmpty()) {
            view.setSubmitEnabled(false);
            return;
        }
        // For example, quantities 0 and 0 keep submit disabled even with a house selected, while 1
        // and 0 enable it once a house is selected.
        float sum = 0;
        for (GoodsDto level : rows) {
            sum += level.getValue();
        }
        boolean enable = sum > 0 && selectedHouse != null;
        view.setSubmitEnabled(enable);
    }

    public void showHouseListActivity() {
        // Passes an empty id when no house is selected.
        String selectedId = selectedHouse != null ? selectedHouse.getId() : "";
        display.showHouseList(houses, selectedId);
    }

    private void requestHouseList() {
        houseModel.loadHouses(AppCache.getCity(), new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object housesShell) {
                showHouses((HousesShell) housesShell);
            }

            @Override
            public void onFailed(int errcode, String error) {
                resetHouseStatus();
                display.showToast(error);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {

            }

            // Picks the first house whose city equals the cached city; when none matches, the
            // current selection is left unchanged.
            public void showHouses(HousesShell housesShell) {
                if (!display.isActive()) {
                    return;
                }
                houses = housesShell.houses;
                if (houses == null || houses.isEmpty()) {
                    resetHouseStatus();
                    return;
                }
                for (HouseShell house : houses) {
                    HouseDto tempHouse = house.house;
                    String city = AppCache.getCity();
                    if (tempHouse.getCity().equals(city)) {
                        updateHouse(tempHouse);
                        break;
                    }
                }
            }
        });
    }

    private void updateHouse(HouseDto house) {
        // An invalid house clears the selection instead of being shown.
        if (HouseUtils.isValidHouse(house)) {
            selectedHouse = house;
            xihuDock.house = house;
            view.setHouseInfo(house.getLinkman(), house.getPhone(),
                    HouseUtils.getHouseAddress(house));
            enableSubmitButton();
        } else {
            resetHouseStatus();
        }
    }

    private void resetHouseStatus() {
        // Clears the house on both the presenter and the dock, so submit is disabled and the order
        // page would receive none.
        selectedHouse = null;
        xihuDock.house = null;
        view.dispatchRouteIntents();
        enableSubmitButton();
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // Only the house picker's result, request code 209 with an OK status and data, is handled.
        if (requestCode != 209
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Replaces the list with the one the picker returned; an empty list or a missing selection
        // clears the house.
        houses = (List<HouseShell>) data.getSerializableExtra("houses");
        if (houses == null || houses.isEmpty()) {
            resetHouseStatus();
            return;
        }
        HouseDto house = (HouseDto) data.getSerializableExtra("selectedHouse");
        if (house == null) {
            resetHouseStatus();
            return;
        }
        updateHouse(house);
    }

}
