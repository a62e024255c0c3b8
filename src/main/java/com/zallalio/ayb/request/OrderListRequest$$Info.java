/*
 * Fixed settings for the GET call that lists orders into an OrderListShell; setParameters maps
 * each of the five optional filters to a URL parameter of the same name.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderListRequest$$Info extends BaseRequestInfo<OrderListRequest> {
  public OrderListRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/custorder/listsAll";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = OrderListShell.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      // Filters combine freely: a request with only status set to 2 and limit set to 20 sends just
      // status=2 and limit=20, and every other filter is left off.
      if (request != null) {
          if (request.limit != null) {
              urlParameters.put("limit", request.limit.toString());
          }

          if (request.orderType != null) {
              urlParameters.put("orderType", request.orderType.toString());
          }

          if (request.status != null) {
              urlParameters.put("status", request.status.toString());
          }

          if (request.custID != null) {
              urlParameters.put("custID", request.custID.toString());
          }

          if (request.adminStatus != null) {
              urlParameters.put("adminStatus", request.adminStatus.toString());
          }

      }
  }
}
