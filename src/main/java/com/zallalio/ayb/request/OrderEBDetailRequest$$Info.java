/*
 * Maps an OrderEBDetailRequest onto a GET call to the order detail path, with the host type, path
 * and response class of its @Api annotation, a timeout of 25000 and one retry, and copies its
 * orderID into the URL parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderEBDetailRequest$$Info extends BaseRequestInfo<OrderEBDetailRequest> {
  public OrderEBDetailRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/custorder/orderDshangDetail";
    timeoutMills = 25000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = UserOrderDto.class;
  }

  @Override
  public void setParameters() {
    // A null request leaves every parameter map empty.
    if (request != null) {
      if (request.orderID != null) {
        urlParameters.put("orderID", request.orderID.toString());
      }
    }
  }
}
