/*
 * Carries out_trade_no, a long total_fee and an Attach bean for the v1/pay/cmb/payurl POST.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.CmbPayUriEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(method = Http.Method.Post, hostType = 0, path = "v1/pay/cmb/payurl", responseClass = CmbPayUriEntity.class)
public class CmbPayUrlRequest extends BaseRequest{
    @Param
    public String out_trade_no;

    @Param
    public long total_fee;

    @Param
    public Attach attach;

    /**
     * Five values, seller, ver, a numeric type, phone and city, travel together as the single
     * attach form value.
     */
    public static class Attach extends BaseBean {
        public String seller;
        public String ver;
        public int type;
        public String phone;
        public String city;
    }
}
