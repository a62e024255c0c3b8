/*
 * Gives each request the current access token, read once when the request object is built. With no
 * stored auth, the token is an empty string rather than null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.dto.AuthDto;

public class BaseRequest {

    public String accessToken;

    public BaseRequest() {
        AuthDto authDto = UserSession.getAuth();
        accessToken = (authDto == null) ? "" : authDto.getAccess_token();
    }

}
