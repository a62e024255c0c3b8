/*
 * Configures the GET call to the pay info path, reading the reply as PayInfoShell, and puts the
 * request's orderID into the URL parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PayInfoRequest$$Info extends BaseRequestInfo<PayInfoRequest> {
  public PayInfoRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/order/payInfo";
    timeoutMills = 25000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = PayInfoShell.class;
  }

  @Override
  public void setParameters() {
    // With a null request or a null orderID, no orderID parameter is sent.
    if (request != null) {
      assert request.orderID !=null;
      if (request.orderID != null) {
        urlParameters.put("orderID", request.orderID.toString());
      }
    }
  }
}
