/*
 * Queries cleaning availability for a BaojieDock: the bookable days, the slots on one day, and a
 * price of hours × cleaners. Day and slot requests start from TimeServiceContract's builders and
 * then take the cleaner count, the chosen cleaner and the duration from the dock. Their results go
 * to the two listener fields. These are read when the response arrives and skipped if null.
 * Pricing goes through CalcuModel, with its listener passed per call.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.ResourceDaysShell;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.request.ResourceDaysRequest;
import com.zallalio.ayb.request.ResourceTimesRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 保洁的服务时间：按时长、人数或指定的保洁师查可预约的日期和时段，以及按余额计价。
 */
public class BaojieTimeModel {

    /**
     * Goods key for the hours item; BaojieOrderModel sends the same key.
     */
    private static final String ITEM_HOUR = "T_1";

    private TimeServiceContract.TimeDataListener dataListener;
    private TimeServiceContract.TimeChangeListener timeChangeListener;

    public interface PriceCalcuListener {
        void onPriceCalcuSucceed(CalcuShell shell);

        void onPriceCalcuFailed(String msg);
    }

    public void setDataListener(TimeServiceContract.TimeDataListener listener) {
        dataListener = listener;
    }

    public void setTimeChangeListener(TimeServiceContract.TimeChangeListener listener) {
        timeChangeListener = listener;
    }

    /**
     * 可预约的日期，交给 TimeDataListener
     */
    public void requestTimes(BaojieDock dock) {
        // The builder fills the shared fields; the three lines after it add the cleaning-specific
        // count, cleaner and duration.
        ResourceDaysRequest request = TimeServiceContract.daysRequest(dock, dock.allowChangeTime);
        request.herocnt = String.valueOf(dock.count);
        // An unset cleaner or hour is sent as null here, where submitOrder sends duration 0.
        request.heroID = dock.hero == null ? null : dock.hero.getId();
        request.duration = dock.hour == null ? null : String.valueOf(dock.hour.value);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ResourceDaysShell>() {
            @Override
            public void onResponse(ResourceDaysShell response, NetworkManager.Error error) {
                if (dataListener == null) {
                    return;
                }
                if (error == null) {
                    // Null items become an empty list, so the listener is never handed null.
                    dataListener.onGetTimeSucceed(response.items == null ? new ArrayList<TimeDto>() : response.items);
                } else {
                    dataListener.onGetTimeFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 某天可预约的时段，交给 TimeChangeListener
     */
    public void requestTimesOn(BaojieDock dock, String date) {
        // Sets the same three fields as requestTimes, for the given date.
        ResourceTimesRequest request = TimeServiceContract.timesRequest(dock, date, dock.allowChangeTime);
        request.herocnt = String.valueOf(dock.count);
        request.heroID = dock.hero == null ? null : dock.hero.getId();
        request.duration = dock.hour == null ? null : String.valueOf(dock.hour.value);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<TimeDto>() {
            @Override
            public void onResponse(TimeDto response, NetworkManager.Error error) {
                if (timeChangeListener == null) {
                    return;
                }
                if (error == null) {
                    timeChangeListener.onGetResourcesTimesSuccess(response);
                } else {
                    timeChangeListener.onGetResourcesTimesFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 按时长 × 人数计价（含余额信息）
     */
    public void calculatePrice(BaojieDock dock, final PriceCalcuListener listener) {
        // Unlike BaojieOrderModel.goodsOf, dock.goods is ignored here and only the hours item is
        // sent. For example, 2 hours with count 3 gives 6, count 0 counts as 1, and no hour sends
        // an empty list.
        List<CalcuRequest.Data.Goods> goods = new ArrayList<>();
        if (dock.hour != null) {
            CalcuRequest.Data.Goods item = new CalcuRequest.Data.Goods();
            item.key = ITEM_HOUR;
            item.value = dock.hour.value * Math.max(1, dock.count);
            goods.add(item);
        }
        // Uses the CouponDto overload, so a chosen coupon is sent by its id and no coupon is sent
        // as null.
        CalcuModel.calcu(dock.scode, goods, dock.coupon, new NetworkManager.OnNetworkResponseListener<CalcuShell>() {
            @Override
            public void onResponse(CalcuShell response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onPriceCalcuSucceed(response);
                } else {
                    listener.onPriceCalcuFailed(error.getErrorMessage());
                }
            }
        });
    }
}
