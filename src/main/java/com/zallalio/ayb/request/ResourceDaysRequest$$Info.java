/*
 * Configures a GET to /v2/resource/days answered as ResourceDaysShell, with a timeout of 10000 and
 * one retry, and turns ResourceDaysRequest into query parameters. The seven string fields are
 * optional, while the int bAllowChangeSvcTime is included whenever a request is set.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.ResourceDaysShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ResourceDaysRequest$$Info extends BaseRequestInfo<ResourceDaysRequest> {

    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v2/resource/days";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ResourceDaysShell.class;
    }

    @Override
    public void setParameters() {
        // Entries go into a HashMap, so the order in which they are put here says nothing about
        // their order later.
        if (request != null) {
            if (request.scode != null) {
                urlParameters.put("scode", request.scode.toString());
            }
            if (request.city != null) {
                urlParameters.put("city", request.city.toString());
            }
            if (request.addrID != null) {
                urlParameters.put("addrID", request.addrID.toString());
            }
            if (request.herocnt != null) {
                urlParameters.put("herocnt", request.herocnt.toString());
            }
            if (request.heroID != null) {
                urlParameters.put("heroID", request.heroID.toString());
            }
            if (request.duration != null) {
                urlParameters.put("duration", request.duration.toString());
            }
            if (request.goods != null) {
                urlParameters.put("goods", request.goods.toString());
            }
            // An int cannot be null, so this is sent unconditionally: a request with only scode
            // "x" set yields scode=x and bAllowChangeSvcTime=0.
            urlParameters.put("bAllowChangeSvcTime", String.valueOf(request.bAllowChangeSvcTime));

        }
    }

}
