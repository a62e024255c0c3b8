/*
 * Drives the dry-cleaning booking form. init builds an empty GanxiDock, binds the category adapter
 * and the time popup, then requests the dry-cleaning config and the house list together. Results
 * arrive as event-bus events: the config event fills the categories and the time choices. The
 * house event and each user change (type, time, or a house picked on another screen) call
 * checkButton. checkButton is where the dock's house, the time text, the house info and the submit
 * button are synced. showGanxiConfirmActivity passes the dock on, and order, list and balance
 * events close the form.
 */
package com.zallalio.ayb.presenter;

import android.app.Activity;
import android.content.Intent;

import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.PlatoModel;
import com.zallalio.ayb.model.bean.dock.GanxiDock;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.GanxiConfigEvent;
import com.zallalio.ayb.model.bean.event.HouseListEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;
import com.zallalio.ayb.presenter.adapter.GanxiTypeAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.AppConfigUtils;
import com.zallalio.ayb.util.DateFormatUtils;
import com.zallalio.ayb.util.HouseUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.GanxiView;
import com.zallalio.ayb.widget.GanxiTimePopup;

public class GanxiPresenter extends BasePresenter implements PlatoModel.OnConfigListener,
        GanxiTypeAdapter.OnTypeChangeListener, GanxiTimePopup.OnTimeChangedListener {

    /**
     * Title and service code used for the dock and the screen title; the values read from the
     * intent in init are kept separately in _name and _scode.
     */
    public static final String name = "干洗服务";
    public static final String scode = "AYB_GXFW";

    private String _name;
    private String _scode;

    private GanxiView ganxiView;

    private PlatoModel platoModel;
    private HouseModel houseModel;
    private GanxiTypeAdapter adapter;
    private GanxiTimePopup ganxiTimePopup;

    private GanxiDock ganxiDock;

    /**
     * -1 means no house has been chosen yet.
     */
    private int selectedHouse = -1;
    /**
     * The popup's two selection indices; -1 in either slot means that part of the time is not
     * chosen, which keeps submit disabled.
     */
    private int[] selectedTime = new int[]{-1, -1};

    public GanxiPresenter(PresenterDisplay display, GanxiView ganxiView) {
        super(display);
        this.ganxiView = ganxiView;
        platoModel = new PlatoModel();
        houseModel = new HouseModel();
    }

    @com.zallalio.ayb.annotation.ParamCheck
    private static boolean checkParamsValid(Intent intent) {
        return !StringUtils.isAnyEmpty(intent.getStringExtra("name"), intent.getStringExtra("scode"));
    }

    @Override
    public void init(Intent intent) {
        // Registered first so that events answering the two requests at the end of init can reach
        // this presenter.
        registerEventBus();
        platoModel.setOnConfigListener(this);
        _name = intent.getStringExtra("name");
        _scode = intent.getStringExtra("scode");
        ganxiDock = new GanxiDock(name, scode);
        // The adapter gets the intent's _scode and this presenter as its type-change listener, so
        // each type selection reruns checkButton.
        adapter = new GanxiTypeAdapter(_scode, this);
        ganxiView.setTypeAdapter(adapter);
        ganxiView.setTitleText(name);
        ganxiTimePopup = new GanxiTimePopup(display.getRootView());
        ganxiTimePopup.setOnTimeChangedListener(this);
        // The progress dialog is dismissed only by the config event or by getConfigFailed; the
        // house request never touches it.
        display.showProgressDialog();
        platoModel.requestGanxiConfig();
        houseModel.requestHouseList(true);
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        platoModel.setOnConfigListener((PlatoModel.OnConfigListener) null);
    }

    public void checkButton() {
        // The index is normalized against the current house list before the dock's house is looked
        // up from it, and the normalized value is kept.
        selectedHouse = HouseUtils.validateSelected(selectedHouse);
        ganxiDock.house = HouseUtils.getHouse(selectedHouse);
        boolean canSubmit = true;
        boolean hasItem = adapter != null && adapter.getSelectedCount() > 0;
        // Example: if the dock has a time pair but selectedTime is {-1, 3}, hasTime is false and
        // the time text is cleared.
        boolean hasTime = ganxiDock.time != null && ganxiDock.time.length == 2
                && (selectedTime[0] != -1) && (selectedTime[1] != -1);
        boolean hasHouse = ganxiDock.house != null && (selectedHouse != -1);

        ganxiView.setTimeText(hasTime ? DateFormatUtils.formatTimeRange(ganxiDock.time[0], ganxiDock.time[1]) : "");
        if (hasHouse) {
            ganxiView.setHouseInfo(ganxiDock.house.getNameAddr(), ganxiDock.house.getDetailAddr());
        } else {
            ganxiView.resetHouse();
        }
        // Submit is enabled only when at least one type is selected, a house is resolved and both
        // time parts are picked.
        if (!hasItem || !hasHouse || !hasTime) {
            canSubmit = false;
        }
        ganxiView.setSubmitEnabled(canSubmit);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                // Request code 200 carries the chosen house index in the "selected" extra,
                // defaulting to -1.
                case 200:
                    selectedHouse = intent.getIntExtra("selected", -1);
                    break;
            }
            // Runs for any OK result with data, not only for code 200.
            checkButton();
        }
    }

    @Override
    public void onTypeChange() {
        checkButton();
    }

    @Override
    public void getConfigFailed(int errorCode, String errMsg) {
        display.dismissProgressDialog();
        display.showToast(errMsg);
    }

    @Override
    public void onTimeChanged(int[] selectedTime) {
        // Keeps the popup's indices for the hasTime check, while the dock takes the popup's
        // selected time values.
        this.selectedTime = selectedTime;
        ganxiDock.time = ganxiTimePopup.getSelectedTime();
        checkButton();
    }

    public void showHouseListActivity() {
        display.showHouseListActivity(selectedHouse);
    }

    public void showGanxiTimePopup() {
        if (!ganxiTimePopup.isShowing()) {
            ganxiTimePopup.show();
        }
    }

    public void showGanxiConfirmActivity() {
        // The selected type is copied only here, right before leaving, since checkButton does not
        // store it in the dock.
        ganxiDock.ganxiType = adapter.getSelectedType();
        display.showGanxiConfirmActivity(ganxiDock);
    }

    public void onBackPressed() {
        // Back closes an open time popup first; only a back press with no popup showing finishes
        // the screen.
        if (ganxiTimePopup.isShowing()) {
            ganxiTimePopup.dismiss();
        } else {
            display.finish();
        }
    }

    public void onEventMainThread(GanxiConfigEvent event) {
        display.dismissProgressDialog();
        GanxiPlato plato = AppConfigUtils.getGanxiPlato();
        // The config is read from AppConfigUtils, not from the event. If the config, its
        // categories or its reserve times are missing, the form stays empty, but the dialog is
        // still dismissed.
        if (plato != null && plato.getCategory() != null && plato.getReserve_time() != null) {
            adapter.setCategories(plato.getCategory());
            ganxiTimePopup.setData(display.getContext(), plato);
        }
    }

    public void onEventMainThread(HouseListEvent event) {
        checkButton();
    }

    /**
     * Each of these three events closes the form.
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
}
