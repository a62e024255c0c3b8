/*
 * Builds a GET to /v2/cms/listMenuConf with cityID as the only query key, sent when non-null, and
 * reads the reply as SettingShell. The call has a 10000 ms timeout and retryTimes set to 1.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.SettingShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SettingRequest$$Info extends BaseRequestInfo<SettingRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        if (request.cityID != null) {
            urlParameters.put("cityID", String.valueOf(request.cityID));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v2/cms/listMenuConf";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = SettingShell.class;
    }
}
