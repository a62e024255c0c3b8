/*
 * Lists the user's own cleaners for a chosen house and lets the user open one or book one. init
 * creates an empty BaojieDock from the "name" and "scode" extras, wires the hero adapter, and
 * requests the cleaning config and the house list. When the house list arrives or the house screen
 * returns, updateHouse resolves the selected house. Only when that house differs from the dock's
 * does it load the house's heroes through HeroModel, whose callbacks fill the adapter. Clicking a
 * hero or its button puts that hero in the dock with from = 2 and opens the detail or the booking
 * screen.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.model.HeroModel;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.PlatoModel;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.BaojieConfigEvent;
import com.zallalio.ayb.model.bean.event.HouseListEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.shell.HeroShell;
import com.zallalio.ayb.presenter.adapter.HeroMineAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.HeroMineView;

import java.util.List;

public class HeroMinePresenter extends BasePresenter implements PlatoModel.OnConfigListener,
        HeroModel.OnMineHeroListener, HeroMineAdapter.OnHeroClickListener {

    private HeroMineView heroMineView;

    private HeroModel heroModel;
    private PlatoModel platoModel;
    private HouseModel houseModel;

    private HeroMineAdapter heroMineAdapter;
    private BaojieDock baojieDock;

    /**
     * -1 until a house is picked; HouseUtils.validateSelected normalizes it before each use.
     */
    private int selectedHouse = -1;

    public HeroMinePresenter(PresenterDisplay display, HeroMineView heroMineView) {
        super(display);
        this.heroMineView = heroMineView;
        heroModel = new HeroModel();
        platoModel = new PlatoModel();
        houseModel = new HouseModel();
    }

    @com.zallalio.ayb.annotation.ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return !StringUtils.isAnyEmpty(intent.getStringExtra("name"), intent.getStringExtra("scode"));
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        heroModel.setOnMineHeroListener(this);
        platoModel.setOnConfigListener(this);
        String name = intent.getStringExtra("name");
        String scode = intent.getStringExtra("scode");
        baojieDock = new BaojieDock(name, scode);
        heroMineAdapter = new HeroMineAdapter();
        heroMineAdapter.setOnHeroClickListener(this);
        heroMineView.setHeroAdapter(heroMineAdapter);
        // The separator stays hidden and the house prompt shows until heroes are loaded.
        heroMineView.setLineVisibility(View.GONE);
        heroMineView.showChooseHouse();
        display.showProgressDialog();
        platoModel.requestBaojieConfig();
        // Both requests run together, but only the config outcome dismisses the progress dialog.
        houseModel.requestHouseList(true);
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        heroModel.setOnMineHeroListener((HeroModel.OnMineHeroListener) null);
        platoModel.setOnConfigListener((PlatoModel.OnConfigListener) null);
    }

    private void updateHouse() {
        selectedHouse = HouseUtils.validateSelected(selectedHouse);
        HouseDto house = HouseUtils.getHouse(selectedHouse);
        // This is a reference comparison, so a repeated house event resolving to the same object
        // sends no new request. Example: a null house replacing a set one clears the list and
        // shows the prompt again.
        if (house != baojieDock.house) {
            baojieDock.house = house;
            if (baojieDock.house != null) {
                display.showLoading();
                // Heroes are fetched for the house and the dock's service code; the loading
                // indicator is hidden by both the success and the failure callback.
                heroModel.requestMineHeroes(baojieDock.house, baojieDock.scode);
                heroMineView.showHeroInfo(baojieDock.house.getNameAddr(), baojieDock.house.getDetailAddr());
            } else {
                heroMineAdapter.setHeroes((List<HeroShell>) null);
                heroMineView.showChooseHouse();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Only request code 200 is handled; it gives the house index in the "selected" extra,
            // or -1 if the extra is absent.
            if (requestCode == 200) {
                selectedHouse = intent.getIntExtra("selected", -1);
                updateHouse();
            }
        }
    }

    public void showHouseListActivity() {
        display.showHouseListActivity(selectedHouse);
    }

    @Override
    public void onHeroItemClicked(HeroDto hero) {
        // Both click paths set from = 2 and the hero the same way; they differ only in the screen
        // opened.
        baojieDock.from = 2;
        baojieDock.hero = hero;
        display.showHeroDetailActivity(baojieDock, 1);
    }

    @Override
    public void onHeroButtonClicked(HeroDto hero) {
        baojieDock.from = 2;
        baojieDock.hero = hero;
        display.showBaojieConfirmActivity(baojieDock);
    }

    @Override
    public void onGetMineHeroSucceed(List<HeroShell> heroList) {
        display.hideLoading();
        heroMineAdapter.setHeroes(heroList);
        // The separator shows only when at least one hero came back.
        heroMineView.setLineVisibility(heroMineAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetMineHeroFailed(String errMsg) {
        display.hideLoading();
        display.showToast(errMsg);
        // On failure the list is emptied and the separator hidden, so no heroes from an earlier
        // house remain.
        heroMineAdapter.setHeroes((List<HeroShell>) null);
        heroMineView.setLineVisibility(View.GONE);
    }

    @Override
    public void getConfigFailed(int errorCode, String errMsg) {
        display.dismissProgressDialog();
        display.showToast(errMsg);
    }

    /**
     * Only dismisses the dialog; the config itself is not read here.
     */
    public void onEventMainThread(BaojieConfigEvent event) {
        display.dismissProgressDialog();
    }

    public void onEventMainThread(HouseListEvent event) {
        updateHouse();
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
}
