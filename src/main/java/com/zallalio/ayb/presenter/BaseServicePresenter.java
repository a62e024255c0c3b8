/*
 * Base for service presenters that work with a selected house. On the first resume with a
 * logged-in user it loads the user's houses and picks the first one in the session city. It also
 * takes a new list and selection back from the house list page. Every selection change ends in
 * updateHouse or resetHouse. These store or clear selectedHouse, call the subclass's save, reset
 * and view hooks, and always finish with checkButton.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.Intent;

import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.model.UserSession;

import java.util.List;

public abstract class BaseServicePresenter extends BasePresenter {

    /* 服务内跳转的Intent Key */
    // 房子列表
    public static final String INTENT_HOUSES = "houses";
    // 选中的房子
    public static final String INTENT_HOUSE_SELECTED = "selectedHouse";

    /**
     * Passed to the house list page. It is replaced by the load result or by the list that page
     * returns.
     */
    private List<HouseShell> houses;
    protected HouseDto selectedHouse;

    public BaseServicePresenter(PresenterDisplay display) {
        super(display);
    }

    /**
     * Non-null once loading has started, which keeps later resumes from loading again. It is
     * released in destroy.
     */
    private HouseModel houseModel;

    @Override
    public void resume() {
        super.resume();
        // The houses load on the first resume where the user is logged in. Until then, each
        // resume checks the login again.
        if (houseModel == null && AccountModel.isLoggedIn()) {
            houseModel = new HouseModel();
            if (AccountModel.isLoggedIn()) {
                display.showProgress();
                houseModel.loadHouses(UserSession.getCity(),
                        new ModelCallbacks.ResultCallback() {
                            @Override
                            public void onSucceed(Object data) {
                                HousesShell housesShell = (HousesShell) data;
                                // Progress is hidden even when the display is no longer active,
                                // but the house state changes only while it is active.
                                display.hideProgress();
                                if (display.isActive()) {
                                    houses = housesShell.houses;
                                    if (houses != null && !houses.isEmpty() && houses.size() > 0) {
                                        for (HouseShell houseShell : houses) {
                                            // Example: with houses [A in city X, B in city Y] and
                                            // session city Y, B is chosen and the loop returns.
                                            // With no match or an empty list, the code falls
                                            // through to resetHouse.
                                            if (houseShell.house.getCity().equals(UserSession.getCity())) {
                                                updateHouse(houseShell.house);
                                                return;
                                            }
                                        }
                                    }
                                    resetHouse();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                // A failed load clears any selection and reports the server
                                // message.
                                resetHouse();
                                display.hideProgress();
                                display.showToast(errorMsg);
                            }

                            @Override
                            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                            }
                        });
            }
        }
    }

    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // The house list is replaced even when no selection comes back. A missing or invalid
        // selection, or an empty list, clears the current house.
        if (requestCode == 209 && resultCode == Activity.RESULT_OK && data != null) {
            houses = (List<HouseShell>) data.getSerializableExtra(INTENT_HOUSES);
            if (houses != null && !houses.isEmpty()) {
                HouseDto house = (HouseDto) data.getSerializableExtra(INTENT_HOUSE_SELECTED);
                if (HouseUtils.isValid(house)) {
                    updateHouse(house);
                    return;
                }
            }
            resetHouse();
        }
    }

    protected abstract void setSelectedHouse(String linkman, String contactPhone, String shortAddress);

    protected abstract void resetHouseStatus();

    protected abstract void checkButton();

    public void startHouseListForResult() {
        // Passes the current list and the selected house's id, or an empty string when nothing is
        // selected.
        display.startHouseList(houses, selectedHouse != null ? selectedHouse.getId() : "");
    }

    @Override
    public void destroy() {
        super.destroy();
        if (houseModel != null) {
            houseModel.release();
        }
    }

    /**
     * A valid house is stored and saved, but the view setter runs only while the display is
     * active. An invalid house keeps the previous selectedHouse and only resets the view status.
     * checkButton runs in both branches.
     */
    private void updateHouse(HouseDto selectedHouse) {
        if (HouseUtils.isValid(selectedHouse)) {
            this.selectedHouse = selectedHouse;
            saveDockHouse();
            if (display.isActive()) {
                setSelectedHouse(selectedHouse.getLinkman(), selectedHouse.getPhone(), HouseUtils.getShortAddress(selectedHouse));
            }
        } else {
            resetHouseStatus();
        }
        checkButton();
    }

    // 保存选中的房子
    protected abstract void saveDockHouse();

    // 清除选中的房子
    protected abstract void resetDockHouse();

    /**
     * Clears the field first, then the saved copy, then the view status, and checkButton last, so
     * the button check sees no house.
     */
    private void resetHouse() {
        selectedHouse = null;
        resetDockHouse();
        resetHouseStatus();
        checkButton();
    }

}
