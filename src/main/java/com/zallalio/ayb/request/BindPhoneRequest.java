/*
 * Sends phone, vcode, openid, channel and unionid as one data parameter in a POST, and gets back
 * an AuthDto, the same type BaseRequest reads its token from.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

/**
 * 微信登录绑定手机号
 *
 */
@Api(path = "/v1/wechat/bindphone", type = BaseRequestInfo.HOST_TYPE_BUSINESS, method = Http.Method.Post, responseClass = AuthDto.class)
public class BindPhoneRequest extends BaseRequest {
    @Param
    public BindDataBean data;

    public static class BindDataBean extends BaseBean {
        public String phone;
        public String vcode;
        public String openid;
        public String channel;
        public String unionid;
    }
}
