/*
 * Fixed settings for the GET call that loads the contract sign order detail into a UserOrderDto;
 * setParameters sends contractUuid and orderSN as URL parameters, each only when it is not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderSignRequest$$Info extends BaseRequestInfo<OrderSignRequest> {
  public OrderSignRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/sign/contract/signOrderDetail";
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
          if (request.contractUuid != null) {
              urlParameters.put("contractUuid", request.contractUuid.toString());
          }

          // The two keys are independent, so a request with only orderSN set still goes out,
          // without contractUuid.
          if (request.orderSN != null) {
              urlParameters.put("orderSN", request.orderSN.toString());
          }

      }
  }
}
