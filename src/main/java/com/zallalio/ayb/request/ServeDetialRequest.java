/*
 * Holds the two optional query values, scode and citys, for the detail page configuration call
 * that returns ServeDetailEntity.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, path = "/v1/cms/getdetailpageconf", responseClass = ServeDetailEntity.class)
public class ServeDetialRequest extends BaseRequest {
    @Param
    public String scode;
    @Param
    public String citys;
}
