/*
 * Fills the query map of a GET to /v1/resource/resourceDay from the fields of a
 * ResourceTimesRequest and fixes the call's settings, with TimeDto as the response type. The
 * instance block runs when the object is built and creates the three maps, so setParameters only
 * adds entries to maps that already exist. A null request leaves every map empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ResourceTimesRequest$$Info extends BaseRequestInfo<ResourceTimesRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        // Each String field is copied only when it is non-null, so an unset field is left out of
        // the query instead of being sent as the text "null".
        if (request.date != null) {
            urlParameters.put("date", String.valueOf(request.date));
        }
        if (request.scode != null) {
            urlParameters.put("scode", String.valueOf(request.scode));
        }
        if (request.city != null) {
            urlParameters.put("city", String.valueOf(request.city));
        }
        if (request.addrID != null) {
            urlParameters.put("addrID", String.valueOf(request.addrID));
        }
        if (request.herocnt != null) {
            urlParameters.put("herocnt", String.valueOf(request.herocnt));
        }
        if (request.heroID != null) {
            urlParameters.put("heroID", String.valueOf(request.heroID));
        }
        if (request.duration != null) {
            urlParameters.put("duration", String.valueOf(request.duration));
        }
        if (request.goods != null) {
            urlParameters.put("goods", String.valueOf(request.goods));
        }
        // bAllowChangeSvcTime is an int and is always sent; if it was never set it goes out as
        // "0".
        urlParameters.put("bAllowChangeSvcTime", String.valueOf(request.bAllowChangeSvcTime));
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/resource/resourceDay";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = TimeDto.class;
    }
}
