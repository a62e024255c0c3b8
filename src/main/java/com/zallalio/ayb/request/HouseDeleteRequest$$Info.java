/*
 * Call settings for HouseDeleteRequest. It sends a GET, not a POST, on the house delete path, and
 * the reply is a HouseShell. setParameters puts the house ID into the URL map created by the
 * constructor.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class HouseDeleteRequest$$Info extends BaseRequestInfo<HouseDeleteRequest> {
    public HouseDeleteRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/house/delete";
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

        // url
        if (request.houseID != null) {
            // houseID travels in the query string. A null houseID sends the delete call with no
            // ID.
            urlParameters.put("houseID", request.houseID.toString());
        }
    }
}
