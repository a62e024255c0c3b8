/*
 * Sends the hot-word and search requests for the user's current city. Each kind has its own slot,
 * so starting a new request of that kind cancels the last one. The shared send clears the slot
 * once its request answers. It then maps the result onto the ResultCallback as success, error-info
 * failure, or unknown-code failure.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.HotWordsRequest;
import com.zallalio.ayb.request.SearchRequest;

/**
 * 搜索：当前城市的热门词，和按关键词搜服务、商品。A null callback cancels the request in flight.
 */
public class HotWordModel {

    private Object hotWordsRequest;
    private Object searchRequest;

    public void loadHotWords(final ResultCallback<HotWordDto> callback) {
        NetworkManager.getInstance().cancelRequest(hotWordsRequest);
        hotWordsRequest = null;
        if (callback == null) {
            return;
        }
        HotWordsRequest request = new HotWordsRequest();
        // The city is read from UserSession at send time, so a later city change affects only
        // later requests.
        request.city = UserSession.getCity();
        hotWordsRequest = request;
        send(request, callback);
    }

    public void loadHotWord(ResultCallback<HotWordDto> callback) {
        loadHotWords(callback);
    }

    /**
     * @param getType 搜索服务还是商品
     */
    public void searchGoods(String keywords, int getType, final ResultCallback<SearchRequest.Response> callback) {
        NetworkManager.getInstance().cancelRequest(searchRequest);
        searchRequest = null;
        if (callback == null) {
            return;
        }
        SearchRequest request = new SearchRequest();
        request.city = UserSession.getCity();
        request.keywords = keywords;
        request.getType = getType;
        searchRequest = request;
        send(request, callback);
    }

    private <T> void send(final Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                // The comparison is by identity. A slot is cleared only if it still holds this
                // very request, so an answer to a superseded request cannot wipe out the newer
                // one.
                if (request == hotWordsRequest) {
                    hotWordsRequest = null;
                } else if (request == searchRequest) {
                    searchRequest = null;
                }
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    // An error without errorInfo gets CODE_UNKNOWN, so the callback always
                    // receives some code.
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }
}
