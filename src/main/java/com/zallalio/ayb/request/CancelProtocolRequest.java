/*
 * Declares a parameterless GET to /v1/pay/cmb/cancelprotocol and the response shape it expects.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(method = Http.Method.Get, hostType = 0, path = "/v1/pay/cmb/cancelprotocol", responseClass = CancelProtocolRequest.CancelProtocolResponse.class)
public class CancelProtocolRequest extends BaseRequest {

    /**
     * Each of the six response values, from merch_serial to bank_serial, is kept as a String, so
     * dates and times are not parsed.
     */
    public class CancelProtocolResponse extends BaseBean {
        public String merch_serial;
        public String merch_date;
        public String merch_time;
        public String respcod;
        public String respmsg;
        public String bank_serial;
    }
}
