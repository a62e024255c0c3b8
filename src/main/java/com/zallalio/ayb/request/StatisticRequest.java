package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Parameter;
import com.zallalio.http.annotation.Request;
import com.zallalio.http.annotation.RequestMethod;
import com.zallalio.http.annotation.Result;

/**
 * 流量统计
 */
@Deprecated
@Request(path = "/v1/stats/click", method = RequestMethod.Method.Post, hostType = 5)
public class StatisticRequest extends BaseRequest{
    /**
     * The Response is empty, so no result fields are read from this call.
     */
    @Result
    public static class Response {

    }

    /**
     * ayb is posted in the body. The Info asserts that it is non-null.
     */
    @Parameter
    @Param
    public String ayb;

}
