/*
 * Carries one data bean of phone, time and signature for the /v1/wechat/isbindwechat GET;
 * CheckPhoneBindStatusRequest$$Info sends it as a single URL value.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/wechat/isbindwechat", responseClass = CheckBindPhoneEntity.class)
public class CheckPhoneBindStatusRequest extends BaseRequest {
    @Param
    public CheckBindDataBean data;
    public static class CheckBindDataBean extends BaseBean {
        public String phone;
        public long time;
        public String signature;
    }
}
