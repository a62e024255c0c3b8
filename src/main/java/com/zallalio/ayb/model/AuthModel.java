package com.zallalio.ayb.model;

import android.text.TextUtils;

import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.TokenRefreshRequest;

/**
 * Access and refresh tokens on the oauth host.
 */
public class AuthModel {

    private static final String GRANT_TYPE_REFRESH = "refresh_token";

    /**
     * Trades the refresh token for a new pair and saves it in the session before onSucceed. Every
     * failure, a refused refresh token included, comes back through onFailed(code, msg).
     */
    public void refreshToken(String refreshToken, final ResultCallback<AuthDto> callback) {
        TokenRefreshRequest request = new TokenRefreshRequest();
        request.grant_type = GRANT_TYPE_REFRESH;
        request.client_id = AppConfig2.OAUTH_CLIENT_ID;
        request.client_secret = AppConfig2.OAUTH_CLIENT_SECRET;
        request.refresh_token = refreshToken;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<AuthDto>() {
            @Override
            public void onResponse(AuthDto response, NetworkManager.Error error) {
                if (error == null && response != null && !TextUtils.isEmpty(response.getAccess_token())) {
                    UserSession.saveAuthDto(response);
                    callback.onSucceed(response);
                } else if (error != null && error.errorInfo != null) {
                    callback.onFailed(error.errorInfo.code, error.getErrorMessage());
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN,
                            error != null ? error.getErrorMessage() : NetworkManager.Error.MSG_UNKNOWN);
                }
            }
        });
    }
}
