/*
 * Fixed settings for the GET call that loads one order's detail from
 * /v2/custorder/orderDshangDetail into a UserOrderDto, keyed by orderID.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderMallDetailRequest$$Info extends BaseRequestInfo<OrderMallDetailRequest> {
  public OrderMallDetailRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v2/custorder/orderDshangDetail";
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
          // A null orderID is skipped, and the call then goes out with no orderID at all.
          if (request.orderID != null) {
              urlParameters.put("orderID", request.orderID.toString());
          }

      }
  }
}
