/*
 * Fills the inherited settings for a GET to /v3/plato/recharge: a 10000 timeout, retryTimes 1,
 * empty parameter maps and VipRechargeLevelPlato as the response type. setParameters adds nothing
 * because the request declares no fields.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class VipRechargeLevelsRequest$$Info extends BaseRequestInfo<VipRechargeLevelsRequest>  {

    public VipRechargeLevelsRequest$$Info() {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v3/plato/recharge";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        responseClass = VipRechargeLevelPlato.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

    }
}
