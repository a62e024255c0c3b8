/*
 * Hot words call that takes an optional city, which is sent as a query parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, responseClass = HotWordDto.class, path = "/v1/cms/hotwords")
public class HotWordsRequest extends BaseRequest {
    @Param
    public String city;
}
