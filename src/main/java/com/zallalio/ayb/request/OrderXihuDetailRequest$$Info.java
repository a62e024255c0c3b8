/*
 * Fixed settings for the GET call that loads an order's detail from
 * /v1/custorder/orderWashCareDetail into a UserOrderDto, keyed by orderID.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderXihuDetailRequest$$Info extends BaseRequestInfo<OrderXihuDetailRequest> {
  public OrderXihuDetailRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/custorder/orderWashCareDetail";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = UserOrderDto.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {
          // Calling toString on the String orderID returns it unchanged, so the value is sent
          // exactly as set.
          if (request.orderID != null) {
              urlParameters.put("orderID", request.orderID.toString());
          }

      }
  }
}
