/*
 * Carries a WeChat code plus a fixed channel for the bind check.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "v1/wechat/verifyforbind", responseClass = WxLoginVerifyBean.class)
public class VerifyForBindRequest {

    @Param
    public String code;

    @Param
    public String channel;

    /**
     * The only constructor, so each new instance starts with channel set to "aybappa" and code
     * taken from the caller.
     */
    public VerifyForBindRequest(String code) {

        this.code = code;
        this.channel = "aybappa";
    }

}
