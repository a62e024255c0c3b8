/*
 * Configures the GET call to the pay channel path, reading the reply as PayChannelRequest's nested
 * Response, and fills its URL parameters from a PayChannelRequest.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PayChannelRequest$$Info extends BaseRequestInfo<PayChannelRequest> {
  public PayChannelRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v4/conf/pay/channels";
    timeoutMills = 25000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    // The @Api annotation names no response class, so the nested Response type is set here.
    responseClass = PayChannelRequest.Response.class;
  }

  @Override
  public void setParameters() {
    if (request != null) {
      // Each null field is skipped, so its key is left out of the query rather than sent as text.
      if (request.scode != null) {
        urlParameters.put("scode", request.scode.toString());
      }
      if (request.orderID != null) {
        urlParameters.put("orderID", request.orderID.toString());
      }
      assert request.type !=null;
      if (request.type != null) {
        urlParameters.put("type", request.type.toString());
      }
    }
  }
}
