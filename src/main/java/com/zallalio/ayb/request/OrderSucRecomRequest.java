/*
 * Request bean for the recommendation call; both fields are optional strings, and its @Api values
 * match OrderSucRecomRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

@Api(method = Http.Method.Get, responseClass = RecommendInfoEntity.class, path = "v1/cms/getrecommend", hostType = 0)
public class OrderSucRecomRequest extends BaseRequest {
    @Param
    public String city;
    @Param
    public String scode;
}
