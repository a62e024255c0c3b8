/*
 * Lists intention orders. An optional limit, held as text, is sent in the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.IntentionOrderShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = IntentionOrderShell.class, hostType = 0, path = "v1/ayiorder/intention/lists")
public class IntentionOrderListRequest extends BaseRequest {
    @Param
    public String limit;
}
