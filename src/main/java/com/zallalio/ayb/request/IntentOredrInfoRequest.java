/*
 * Fetches the current intention version for one scode, which is sent as a query parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.IntentOrderShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = IntentOrderShell.class, hostType = 0, path = "/v3/intention/currversion")
public class IntentOredrInfoRequest extends BaseRequest {
    @Param
    public String scode;
}
