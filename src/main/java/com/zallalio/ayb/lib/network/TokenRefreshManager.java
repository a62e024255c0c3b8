/*
 * Recovers requests that the server rejected with the auth error code by refreshing the access
 * token once and replaying them. A request carrying the current token is queued, and only the
 * first queued request starts a refresh through AuthModel. On success every queued request is
 * resent through NetworkManager.sendRequest, and on failure every queued listener receives the
 * same shared Error. A request whose token already differs from the session's is resent at once
 * without queuing. With no refresh token available, the session is cleared and the caller fails
 * immediately.
 */
package com.zallalio.ayb.lib.network;

import android.text.TextUtils;

import com.zallalio.ayb.model.AuthModel;
import com.zallalio.ayb.model.SessionModel;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.BaseRequest;
import com.zallalio.ayb.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class TokenRefreshManager {

    private static final String ERR_MSG = "服务器君开了点小差，请您稍后再试~";

    /**
     * The holder class is initialised on the first getInstance call, which gives lazy, once-only
     * creation through JVM class initialisation.
     */
    private static class SingletonHolder {
        private static TokenRefreshManager instance = new TokenRefreshManager();
    }

    public static TokenRefreshManager getInstance() {
        return SingletonHolder.instance;
    }

    private List<RequestEntity> requests = new ArrayList<>();

    private AuthModel authModel = new AuthModel();

    /**
     * A single Error instance carrying ERR_MSG is handed to every failing listener.
     */
    private NetworkManager.Error error = new NetworkManager.Error(ERR_MSG);

    private TokenRefreshManager() {
    }

    public void tokenInvalid(BaseRequest request, NetworkManager.OnNetworkResponseListener listener) {
        final AuthDto authDto = UserSession.getAuthDto();
        // Without a refresh token no recovery is possible, so the queue and session are cleared
        // before the caller is told.
        if (authDto == null || TextUtils.isEmpty(authDto.getRefresh_token())) {
            failed();
            listener.onResponse(null, error);
            return;
        }
        // Equal tokens mean the request was rejected with the token still in the session, so it
        // must wait for a refresh. Different tokens mean a newer token already exists. For
        // example, a request sent with token A while the session already holds B is resent at
        // once, and sendRequest stamps it with B.
        if (request.accessToken.equals(authDto.getAccess_token())) {
            requests.add(new RequestEntity(request, listener));
        } else {
            NetworkManager.getInstance().sendRequest(request, listener);
            return;
        }
        // only the first queued request starts a token refresh
        if (requests.size() == 1) {
            authModel.refreshToken(authDto.getRefresh_token(), new ResultCallback<AuthDto>() {
                @Override
                public void onSucceed(AuthDto object) {
                    // The queue is copied and cleared before resending, so a request that fails
                    // again starts a new refresh round instead of joining the finished one.
                    List<RequestEntity> pending = new ArrayList<>(requests);
                    requests.clear();
                    for (RequestEntity entity : pending) {
                        NetworkManager.getInstance().sendRequest(entity.getRequest(), entity.getListener());
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    List<RequestEntity> pending = new ArrayList<>(requests);
                    failed();
                    for (RequestEntity entity : pending) {
                        entity.getListener().onResponse(null, error);
                    }
                }

                @Override
                public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                    List<RequestEntity> pending = new ArrayList<>(requests);
                    requests.clear();
                    for (RequestEntity entity : pending) {
                        entity.getListener().onResponse(null, error);
                    }
                }
            });
        }
    }

    private void failed() {
        requests.clear();
        SessionModel.getInstance().clear();
    }

    /**
     * Pairs a queued request with the listener that must receive its replayed result or its error.
     */
    private class RequestEntity {
        private Object request;

        private NetworkManager.OnNetworkResponseListener listener;

        public RequestEntity(Object request, NetworkManager.OnNetworkResponseListener listener) {
            this.request = request;
            this.listener = listener;
        }

        public Object getRequest() {
            return request;
        }

        public NetworkManager.OnNetworkResponseListener getListener() {
            return listener;
        }
    }
}
