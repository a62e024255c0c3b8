package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.http.annotation.ApiParam;
import com.zallalio.http.annotation.ApiRequest;

@ApiRequest(hostType = 0, path = "/v1/wechat/isbindwechat", responseClass = CheckBindPhoneEntity.class)
public class CheckPhoneBindStatusRequest extends BaseRequest {
    /**
     * Sent whole as one "data" query parameter, in the text BaseBean.toString gives.
     */
    @ApiParam
    public CheckBindDataBean data;
    public static class CheckBindDataBean extends BaseBean {
        public String phone;
        public long time;
        public String signature;
    }
}
