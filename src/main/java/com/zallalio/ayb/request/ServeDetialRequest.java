package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;
import com.zallalio.http.annotation.HttpRequest;
import com.zallalio.http.annotation.UrlParam;

/**
 * Both parameters are optional. The path and ServeDetailEntity repeat in ServeDetialRequest$$Info.
 */
@HttpRequest(hostType = 0, path = "/v1/cms/getdetailpageconf", responseClass = ServeDetailEntity.class)
public class ServeDetialRequest extends BaseRequest {
    @UrlParam
    public String scode;
    @UrlParam
    public String citys;
}
