/*
 * Holds scode and city for the reserveRecommend GET; declaration order does not matter, since
 * RecommendRequest$$Info reads each field by name.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.RecommendShell;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(method = Http.Method.Get, hostType = 0, path = "v2/plato/reserveRecommend", responseClass = RecommendShell.class)
public class RecommendRequest extends BaseRequest {

    @Param
    public String scode;
    @Param
    public String city;

}
