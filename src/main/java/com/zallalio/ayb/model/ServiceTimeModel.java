/*
 * Builds and sends time requests for a dock: the bookable days, or the time slots of one date.
 * TimeServiceContract creates the base request, including the allowChangeTime flag. This code then
 * adds fields for the dock type. BaojieDock adds worker count, chosen worker ID and duration,
 * ZengzhiDock adds goods derived from its price, and any other dock gets only the base request.
 * Both requests go through send, which maps the result onto a ResultCallback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dock.BaseDock;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.ayb.model.bean.shell.ResourceDaysShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.ResourceDaysRequest;
import com.zallalio.ayb.request.ResourceTimesRequest;

/**
 * 保洁或增值服务的服务时间：可预约的日期和某天的时段。
 */
public class ServiceTimeModel {

    public void getResourceDays(BaseDock dock, ResultCallback<ResourceDaysShell> callback) {
        // allowChangeTime is worked out before the base request is built, because
        // TimeServiceContract takes it as an argument.
        ResourceDaysRequest request = TimeServiceContract.daysRequest(dock, allowChangeTime(dock));
        if (dock instanceof BaojieDock) {
            BaojieDock baojie = (BaojieDock) dock;
            // The count is sent as text. A missing hero or hour leaves heroID or duration null,
            // and an hour value of 3 is sent as duration "3".
            request.herocnt = String.valueOf(baojie.count);
            request.heroID = baojie.hero == null ? null : baojie.hero.getId();
            request.duration = baojie.hour == null ? null : String.valueOf(baojie.hour.value);
        } else if (dock instanceof ZengzhiDock) {
            request.goods = TimeServiceContract.goodsOf(((ZengzhiDock) dock).price);
        }
        send(request, callback);
    }

    public void getResourceTimes(BaseDock dock, String date, ResultCallback<TimeDto> callback) {
        // Same dock-specific fields as the days request; the base request also takes the chosen
        // date.
        ResourceTimesRequest request = TimeServiceContract.timesRequest(dock, date, allowChangeTime(dock));
        if (dock instanceof BaojieDock) {
            BaojieDock baojie = (BaojieDock) dock;
            request.herocnt = String.valueOf(baojie.count);
            request.heroID = baojie.hero == null ? null : baojie.hero.getId();
            request.duration = baojie.hour == null ? null : String.valueOf(baojie.hour.value);
        } else if (dock instanceof ZengzhiDock) {
            request.goods = TimeServiceContract.goodsOf(((ZengzhiDock) dock).price);
        }
        send(request, callback);
    }

    /**
     * BaojieDock and ZengzhiDock each return their own flag, and any other dock returns true. For
     * a plain BaseDock, the instanceof check is false, so the negation yields true.
     */
    private static boolean allowChangeTime(BaseDock dock) {
        if (dock instanceof BaojieDock) {
            return ((BaojieDock) dock).allowChangeTime;
        }
        return !(dock instanceof ZengzhiDock) || ((ZengzhiDock) dock).allowChangeTime;
    }

    /**
     * T is fixed by the callback's type, so the request must be one whose response parses into
     * that type. The callback must be non-null.
     */
    private <T> void send(Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }
}
