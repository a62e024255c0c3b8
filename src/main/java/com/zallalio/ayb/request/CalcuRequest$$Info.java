/*
 * Holds the settings for the POST to /v5/scode/calcu, with a 10000 ms timeout and one retry,
 * answered as CalcuShell. Once request is set, setParameters puts its data, as JSON text, under
 * the form key data.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CalcuRequest$$Info extends BaseRequestInfo<CalcuRequest> {
    public CalcuRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v5/scode/calcu";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CalcuShell.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            // Assertions are often disabled, so the if below still skips a null data.
            assert this.request.data != null;
            if (this.request.data != null) {
                this.postParameters.put("data", this.request.data.toString());
            }
        }
    }
}
