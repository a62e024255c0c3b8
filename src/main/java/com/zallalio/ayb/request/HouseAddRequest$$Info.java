/*
 * Call settings for HouseAddRequest: a POST on the house put path whose reply is read as a
 * HouseShell. setParameters fills the post map with a single entry built from the request's house
 * object, and that map comes from the constructor.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class HouseAddRequest$$Info extends BaseRequestInfo<HouseAddRequest> {
    public HouseAddRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v2/house/put";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = HouseShell.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // post
        if (request.house != null) {
            // The value is whatever HouseDto.toString returns. A null house adds nothing, which
            // leaves the post body with no entries.
            postParameters.put("house", request.house.toString());
        }
    }
}
