/*
 * Marked @Deprecated; sends one required string, ayb, by POST to the click statistics path, and
 * its Response declares no fields.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

/**
 * 流量统计
 */
@Deprecated
@Api(path = "/v1/stats/click", method = Http.Method.Post, hostType = 5)
public class StatisticRequest extends BaseRequest{
    @ResponseType
    public static class Response {

    }

    @Required
    @Param
    public String ayb;

}
