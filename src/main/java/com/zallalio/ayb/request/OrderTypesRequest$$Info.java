/*
 * Fixed settings for the GET call that fetches the order type configuration into an
 * OrderTypeShell; setParameters adds nothing, so no parameters come from the request.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.OrderTypeShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderTypesRequest$$Info extends BaseRequestInfo<OrderTypesRequest> {
  public OrderTypesRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v2/custorder/confList";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = OrderTypeShell.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {

      }
  }
}
