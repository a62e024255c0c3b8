/*
 * Lets the user pick a service date and then a time slot for the ZengzhiDock passed in the intent,
 * before going on to the next step. ZengzhiTimeModel loads the days and then the times for one
 * day, and the two adapters hold the selections and report them back through the select listeners.
 * After each change checkButton syncs the submit button with the time adapter. submit writes the
 * chosen time into the dock and passes it on, and several order and payment events either close
 * the screen or reload the days.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.TimeServiceContract;
import com.zallalio.ayb.model.ZengzhiTimeModel;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.model.bean.event.BalancePageEvent;
import com.zallalio.ayb.model.bean.event.OrderListEvent;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.presenter.adapter.ServiceDateAdapter;
import com.zallalio.ayb.presenter.adapter.ServiceTimeAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.ZengzhiTimeView;

import java.util.List;

public class ZengzhiTimePresenter extends BasePresenter implements TimeServiceContract.TimeChangeListener, TimeServiceContract.TimeDataListener, ServiceDateAdapter.DateSelectListener, ServiceTimeAdapter.TimeSelectListener {

    private ZengzhiDock zengzhiDock;
    private ZengzhiTimeView zengzhiTimeView;
    private ServiceDateAdapter serviceDateAdapter;
    private ServiceTimeAdapter serviceTimeAdapter;
    private ZengzhiTimeModel zengzhiModel;

    public ZengzhiTimePresenter(PresenterDisplay display, ZengzhiTimeView zengzhiTimeView) {
        super(display);
        this.zengzhiTimeView = zengzhiTimeView;
        zengzhiModel = new ZengzhiTimeModel();
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        zengzhiModel.setDataListener(this);
        zengzhiModel.setChangeListener(this);
        // A missing dock shows a toast and finishes before the adapters exist, so every later
        // method assumes init got past this check.
        zengzhiDock = (ZengzhiDock) intent.getSerializableExtra("zengzhiDock");
        if (zengzhiDock == null) {
            display.showToast("配置信息异常");
            display.finish();
            return;
        }

        serviceDateAdapter = new ServiceDateAdapter(this);
        serviceTimeAdapter = new ServiceTimeAdapter(this);

        zengzhiTimeView.setDateAdapter(serviceDateAdapter);
        zengzhiTimeView.setTimeAdapter(serviceTimeAdapter);

        getDays();
    }

    private void getDays() {
        display.showLoading();
        zengzhiModel.loadDays(zengzhiDock);
        // Runs right after the asynchronous request, so the button reflects the time adapter's
        // current state, not the loaded data.
        checkButton();
    }

    private void checkButton() {
        // A selected time of 0 means no slot is chosen, so submit stays disabled.
        zengzhiTimeView.setSubmitEnabled(serviceTimeAdapter.getSelectedTime() != 0);
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        zengzhiModel.setDataListener(null);
        zengzhiModel.setChangeListener(null);
    }

    @Override
    public void onDateChanged(int index) {
        serviceDateAdapter.setSelected(index);
        TimeDto selectedData = serviceDateAdapter.getSelectedDate();
        // Code 100 loads that day's times. 101 and 102 open a VIP dialog instead, and any other
        // code does neither, leaving the previously loaded times in place.
        if (selectedData.getCode() != 100) {
            showVipPrivilegeDialog(selectedData);
        } else {
            getTimes(serviceDateAdapter.getItem(index).getDate());
        }
        checkButton();
    }

    private void getTimes(String date) {
        display.showLoading();
        zengzhiModel.loadTimes(zengzhiDock, date);
    }

    private void showVipPrivilegeDialog(TimeDto data) {
        if (data.getCode() == 101) {
            /*开通会员*/
            showOpenVipDialog(data);
        } else if (data.getCode() == 102) {
            /*续费会员*/
            showRenewDialog(data);
        }
    }

    private void showRenewDialog(TimeDto data) {
        display.showConfirmDialog(ResourceUtils.getString(R.string.vip_text_reminder), data.getTips(), ResourceUtils.getString(R.string.vip_text_renew), ResourceUtils.getString(R.string.vip_text_no_renew), true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                display.goVipPage();
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Clearing the time list means no slot from an earlier date stays selectable after a
        // restricted date is chosen.
        serviceTimeAdapter.setData(null);
    }

    private void showOpenVipDialog(TimeDto data) {
        display.showConfirmDialog(ResourceUtils.getString(R.string.vip_text_reminder), data.getTips(), ResourceUtils.getString(R.string.vip_text_go_look), ResourceUtils.getString(R.string.vip_text_no_interest), true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                display.goVipPage();
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // As in showRenewDialog, the time list is cleared whatever the user answers.
        serviceTimeAdapter.setData(null);
    }

    @Override
    public void onTimeChanged(int index) {
        checkButton();
    }

    @Override
    public void onGetTimeSucceed(List<TimeDto> serviceDateList) {
        display.hideLoading();
        serviceDateAdapter.setData(serviceDateList);
        // If the selected day already carries slots they are bound directly; otherwise that day's
        // times are requested with loadTimes.
        if (serviceDateAdapter.getSelectedDate().getData().size() > 0) {
            serviceTimeAdapter.bindData(serviceDateAdapter.getSelectedDate(), serviceDateAdapter.getSelectedPosition());
            zengzhiTimeView.setDataVisibility(0);
        } else {
            getTimes(serviceDateAdapter.getSelectedDate().getDate());
        }
        checkButton();
    }

    @Override
    public void onGetTimeFailed(String msg) {
        display.hideLoading();
        display.showToast(msg);
        // Both lists are emptied on failure, and checkButton then disables submit.
        serviceDateAdapter.setData(null);
        checkButton();
    }

    @Override
    public void onGetResourcesTimesSuccess(TimeDto data) {
        display.hideLoading();
        // Binds to whichever date position is selected when the response arrives.
        serviceTimeAdapter.bindData(data, serviceDateAdapter.getSelectedPosition());
        checkButton();
    }

    @Override
    public void onGetResourcesTimesFailed(String msg) {
        display.hideLoading();
        display.showToast(msg);
        serviceTimeAdapter.setData(null);
        checkButton();
    }

    public void submit() {
        // The adapter's selected time goes into the dock, which is passed on through goNext.
        zengzhiDock.time = serviceTimeAdapter.getSelectedTime();
        display.goNext(zengzhiDock);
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

    public void onEventMainThread(PaySuccessEvent event) {
        // After a payment succeeds, days are reloaded so that availability, and with it the date
        // codes, are fetched again.
        getDays();
    }
}
