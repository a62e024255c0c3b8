/*
 * Loads the city list and reports the user's location. A successful load is stored before the
 * event is posted, and only then handed to the callback, if one is set. On failure only the
 * callback hears. The callback field is read when the response arrives, so it can be set or
 * changed after the request is sent.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.event.CityListEvent;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.request.CityListRequest;
import com.zallalio.ayb.request.LocationTraceRequest;
import com.zallalio.ayb.util.AppCache;

import de.greenrobot.event.EventBus;

/**
 * 城市列表，以及上报用户所在的位置。
 * <p>
 * A loaded list is kept in AppCache and announced with a CityListEvent before the callback.
 */
public class CityModel {

    private CityListCallback cityListCallback;

    public interface CityListCallback {
        void getCityListSuc(CitiesShell citiesShell);

        void getCityListFailed(String errorMsg);
    }

    public void setCityListCallback(CityListCallback callback) {
        cityListCallback = callback;
    }

    public void requestCityList() {
        NetworkManager.getInstance().sendRequest(new CityListRequest(), new NetworkManager.OnNetworkResponseListener<CitiesShell>() {
            @Override
            public void onResponse(CitiesShell response, NetworkManager.Error error) {
                if (error == null) {
                    // Stored before the post, so event subscribers already read the new list.
                    AppCache.getInstance().setCityList(response);
                    EventBus.getDefault().post(new CityListEvent());
                    if (cityListCallback != null) {
                        cityListCallback.getCityListSuc(response);
                    }
                } else if (cityListCallback != null) {
                    cityListCallback.getCityListFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 上报定位：经纬度、定位到的城市名和用户；不关心结果
     */
    public void reportLocation(double lat, double lng, String city, String user) {
        LocationTraceRequest request = new LocationTraceRequest();
        request.lat = lat;
        request.lng = lng;
        request.city = city;
        // The user argument is sent in the phone field.
        request.phone = user;
        // The listener body is empty: the response and any error are ignored.
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<LocationTraceRequest.Response>() {
            @Override
            public void onResponse(LocationTraceRequest.Response response, NetworkManager.Error error) {
            }
        });
    }
}
