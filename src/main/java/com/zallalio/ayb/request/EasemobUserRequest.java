/*
 * Sends no parameters and declares the reply as a user and passwd pair of strings.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v2/user/easemob", response = EasemobUserRequest.EasemobUserEntity.class)
public class EasemobUserRequest extends BaseRequest {
    public static class EasemobUserEntity {
        public String user;
        public String passwd;
    }
}
