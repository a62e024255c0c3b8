/*
 * Parameterless request bean; its Info class supplies GET as the method.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.OrderTypeShell;
import com.zallalio.http.annotation.Api;

@Api(path = "/v2/custorder/confList", responseClass = OrderTypeShell.class, hostType = 0)
public class OrderTypesRequest extends BaseRequest {
}
