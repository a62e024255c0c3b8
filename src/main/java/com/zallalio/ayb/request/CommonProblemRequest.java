/*
 * Holds the single scode value sent as a query parameter for the common-problem list; its @Api
 * values match CommonProblemRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CommonProblemEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

/**
 * 常见问题请求
 */
@Api(hostType = 0, path = "/v1/cms/scodequestionlists", response = CommonProblemEntity.class)
public class CommonProblemRequest extends BaseRequest {

    @Param
    public String scode;

}
