/*
 * Loads booking times for a Zengzhi service in two steps: loadDays asks for the bookable days and
 * loadTimes for the slots of one chosen date. Both build their request through TimeServiceContract
 * from the dock, its allowChangeTime flag and goods derived from dock.price. Each reports to its
 * own listener, read when the response arrives. Nothing tracks or cancels requests, so repeated
 * calls can overlap.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.model.bean.shell.ResourceDaysShell;
import com.zallalio.ayb.request.ResourceDaysRequest;
import com.zallalio.ayb.request.ResourceTimesRequest;

import java.util.ArrayList;

/**
 * 增值服务的服务时间。
 */
public class ZengzhiTimeModel {

    private TimeServiceContract.TimeDataListener dataListener;
    private TimeServiceContract.TimeChangeListener changeListener;

    public void setDataListener(TimeServiceContract.TimeDataListener listener) {
        dataListener = listener;
    }

    public void setChangeListener(TimeServiceContract.TimeChangeListener listener) {
        changeListener = listener;
    }

    /**
     * 可预约的日期，交给 TimeDataListener
     */
    public void loadDays(ZengzhiDock dock) {
        // dock is dereferenced here, so it must be non-null; both allowChangeTime and price feed
        // the request.
        ResourceDaysRequest request = TimeServiceContract.daysRequest(dock, dock.allowChangeTime);
        request.goods = TimeServiceContract.goodsOf(dock.price);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ResourceDaysShell>() {
            @Override
            public void onResponse(ResourceDaysShell response, NetworkManager.Error error) {
                if (dataListener == null) {
                    return;
                }
                if (error == null) {
                    // A missing item list is replaced by an empty one, so on success the listener
                    // gets a list rather than null.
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
    public void loadTimes(ZengzhiDock dock, String date) {
        // date is passed unchanged to TimeServiceContract.timesRequest; its format is not checked
        // here.
        ResourceTimesRequest request = TimeServiceContract.timesRequest(dock, date, dock.allowChangeTime);
        request.goods = TimeServiceContract.goodsOf(dock.price);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<TimeDto>() {
            @Override
            public void onResponse(TimeDto response, NetworkManager.Error error) {
                if (changeListener == null) {
                    return;
                }
                if (error == null) {
                    changeListener.onGetResourcesTimesSuccess(response);
                } else {
                    changeListener.onGetResourcesTimesFailed(error.getErrorMessage());
                }
            }
        });
    }
}
