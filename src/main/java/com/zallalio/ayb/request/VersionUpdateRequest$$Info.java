/*
 * Sets up a parameterless GET for the app update configuration, expecting a VersionUpdateEntity.
 * setParameters adds nothing, so the URL, POST and header maps all stay empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.VersionUpdateEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class VersionUpdateRequest$$Info extends BaseRequestInfo<VersionUpdateRequest> {
 public VersionUpdateRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/cms/getAppUpdateConfig";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = VersionUpdateEntity.class;
}

@Override
public void setParameters() {
       if(request != null) {
        }
    }
}
