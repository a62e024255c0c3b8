/*
 * Keeps the user's addresses in one static list shared by every instance, and updates it as the
 * server answers. Loads replace the list. Add and update put the returned house first after
 * removing any entry with the same id, while delete only removes. Each request is tracked in the
 * instance's requests list until it answers, so cancel can drop all those still pending. Results
 * reach callers through ResultCallback, EventBus events and the UserSessionCallback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.event.HouseEvent;
import com.zallalio.ayb.model.bean.event.HouseListEvent;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.HouseAddRequest;
import com.zallalio.ayb.request.HouseDeleteRequest;
import com.zallalio.ayb.request.HouseEditRequest;
import com.zallalio.ayb.request.HouseSuggestRequest;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 服务地址（房屋）：列表、新增、修改、删除。
 * <p>
 * Adding, changing and deleting through a HouseDto end in a HouseEvent (its status says which)
 * and fail through the UserSessionCallback. The list last loaded is kept for every screen.
 */
public class HouseModel {

    /**
     * Static, so every HouseModel instance reads and writes the same list. Callers only get copies
     * through getHouses.
     */
    private static final List<HouseShell> houses = new ArrayList<>();

    private AccountModel.UserSessionCallback callback;
    /**
     * Requests sent by this instance that have not answered yet. The shared send adds each one
     * before sending and removes it on the answer.
     */
    private final List<Object> requests = new ArrayList<>();

    /**
     * 当前城市最近一次加载的地址
     */
    public static List<HouseShell> getHouses() {
        // The list is copied, so callers cannot change the kept list. The HouseShell entries
        // themselves are shared.
        return new ArrayList<>(houses);
    }

    public void setCallback(AccountModel.UserSessionCallback callback) {
        this.callback = callback;
    }

    /**
     * 城市的地址列表，推荐的在前
     */
    public void loadHouses(final String city, final ResultCallback<HousesShell> callback) {
        HouseSuggestRequest request = new HouseSuggestRequest();
        request.city = city;
        send(request, new NetworkManager.OnNetworkResponseListener<HousesShell>() {
            @Override
            public void onResponse(HousesShell response, NetworkManager.Error error) {
                if (error == null) {
                    // Only an answer for the current city replaces the kept list; other cities go
                    // to the callback alone. A null city is never kept. The callback is used
                    // without a null check.
                    if (city != null && city.equals(UserSession.getCity())) {
                        keep(response);
                    }
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    public void requestHouses(String city, ResultCallback<HousesShell> callback) {
        loadHouses(city, callback);
    }

    /**
     * 加载当前城市的地址，完成后发 HouseListEvent；refresh 为 false 时已有的列表不再请求
     */
    public void requestHouseList(boolean refresh) {
        // When not logged in, this returns without any event or callback.
        if (!UserSession.isLogin()) {
            return;
        }
        // With refresh false and a non-empty kept list, the event is posted at once without a
        // request. An empty list always triggers a request.
        if (!refresh && !houses.isEmpty()) {
            EventBus.getDefault().post(new HouseListEvent());
            return;
        }
        HouseSuggestRequest request = new HouseSuggestRequest();
        request.city = UserSession.getCity();
        send(request, new NetworkManager.OnNetworkResponseListener<HousesShell>() {
            @Override
            public void onResponse(HousesShell response, NetworkManager.Error error) {
                if (error == null) {
                    keep(response);
                    EventBus.getDefault().post(new HouseListEvent());
                } else if (callback != null) {
                    // Failures reach the UserSessionCallback as a message only. Without a callback
                    // set, a failed load reports nothing.
                    callback.onError(error.getErrorMessage());
                }
            }
        });
    }

    public void addHouse(HouseDto house) {
        HouseAddRequest request = new HouseAddRequest();
        request.house = house;
        change(request, HouseEvent.ADD);
    }

    public void updateHouse(HouseDto house) {
        HouseEditRequest request = new HouseEditRequest();
        request.house = house;
        change(request, HouseEvent.UPDATE);
    }

    public void deleteHouse(HouseDto house) {
        HouseDeleteRequest request = new HouseDeleteRequest();
        // Only the id is sent. Removal from the kept list uses the HouseShell the server returns.
        request.houseID = house.getId();
        change(request, HouseEvent.DELETE);
    }

    /**
     * 删除一个地址，结果交给 callback，也发 HouseEvent
     */
    public void deleteHouse(String houseID, final ResultCallback<HouseShell> callback) {
        // Unlike deleteHouse(HouseDto), this skips the login check and reports to the given
        // callback, which must not be null. It also posts a HouseEvent through changed.
        HouseDeleteRequest request = new HouseDeleteRequest();
        request.houseID = houseID;
        send(request, new NetworkManager.OnNetworkResponseListener<HouseShell>() {
            @Override
            public void onResponse(HouseShell response, NetworkManager.Error error) {
                if (error == null) {
                    changed(HouseEvent.DELETE, response);
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 取消还没有回来的请求，它们的回调不再调用
     */
    public void cancel() {
        for (Object request : requests) {
            NetworkManager.getInstance().cancelRequest(request);
        }
        // Afterwards the list is empty, so the next cancel touches only requests sent after this
        // one.
        requests.clear();
    }

    public void cancelRequests() {
        cancel();
    }

    public void release() {
        cancel();
        // With the callback gone, add, update and delete failures and not-logged-in cases after
        // release report nothing.
        callback = null;
    }

    private void change(Object request, final int status) {
        if (!UserSession.isLogin()) {
            if (callback != null) {
                callback.notLogin();
            }
            return;
        }
        send(request, new NetworkManager.OnNetworkResponseListener<HouseShell>() {
            @Override
            public void onResponse(HouseShell response, NetworkManager.Error error) {
                if (error == null) {
                    changed(status, response);
                } else if (callback != null) {
                    // The auth error code is treated as not logged in, not as a plain error.
                    if (error.errorInfo != null && error.errorInfo.code == NetworkManager.Error.ERROR_AUTH) {
                        callback.notLogin();
                    } else {
                        callback.onError(error.getErrorMessage());
                    }
                }
            }
        });
    }

    private void changed(int status, HouseShell shell) {
        if (shell != null && shell.house != null) {
            // Walks backwards so removals don't shift the indexes still to be visited. Every entry
            // with the returned id is removed, not only the first.
            for (int i = houses.size() - 1; i >= 0; i--) {
                HouseDto house = houses.get(i).house;
                if (house != null && house.getId() != null && house.getId().equals(shell.house.getId())) {
                    houses.remove(i);
                }
            }
            // Add and update put the house at the front, and delete leaves it removed. When the
            // answer has no house, the list is untouched but the event is still posted.
            if (status != HouseEvent.DELETE) {
                houses.add(0, shell);
            }
        }
        HouseEvent event = new HouseEvent();
        event.status = status;
        event.houseShell = shell;
        EventBus.getDefault().post(event);
    }

    private static void keep(HousesShell shell) {
        houses.clear();
        // A null answer or null list leaves the kept list empty after the clear.
        if (shell != null && shell.houses != null) {
            houses.addAll(shell.houses);
        }
    }

    private <T> void send(final Object request, final NetworkManager.OnNetworkResponseListener<T> listener) {
        requests.add(request);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                // The request is removed before the listener runs, so the list holds only requests
                // still awaited while the listener works.
                requests.remove(request);
                listener.onResponse(response, error);
            }
        });
    }
}
