package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.CmbPayUriEntity;
import com.zallalio.http.annotation.ApiParam;
import com.zallalio.http.annotation.ApiRequest;
import com.zallalio.http.annotation.HttpMethod;

@ApiRequest(method = HttpMethod.Method.Post, hostType = 0, path = "v1/pay/cmb/payurl", responseClass = CmbPayUriEntity.class)
public class CmbPayUrlRequest extends BaseRequest{
    @ApiParam
    public String out_trade_no;

    /**
     * A primitive, so it is always sent. An unset fee goes out as "0".
     */
    @ApiParam
    public long total_fee;

    @ApiParam
    public Attach attach;

    /**
     * Posted as one "attach" field, in the text BaseBean.toString gives.
     */
    public static class Attach extends BaseBean {
        public String seller;
        public String ver;
        public int type;
        public String phone;
        public String city;
    }
}
