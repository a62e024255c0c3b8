/*
 * Fixed settings for the GET call that loads an order's detail from /v1/custorder/orderocDetail,
 * sharing the UserOrderDto response type with the other order detail calls.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderOCDetailRequest$$Info extends BaseRequestInfo<OrderOCDetailRequest> {
  public OrderOCDetailRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/custorder/orderocDetail";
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
      // Only orderID is read from the request.
      if (request != null) {
          if (request.orderID != null) {
              urlParameters.put("orderID", request.orderID.toString());
          }

      }
  }
}
