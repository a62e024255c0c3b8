/*
 * Describes the POST to /v4/intention/createPayment, whose reply is read into
 * CreatePaymentRequest.Response holding an order.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CreatePaymentRequest$$Info extends BaseRequestInfo<CreatePaymentRequest> {
  public CreatePaymentRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v4/intention/createPayment";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = CreatePaymentRequest.Response.class;
  }

  @Override
  public void setParameters() {
    // The whole Payment object goes into one body entry named payment, as its toString() result; a
    // null payment leaves the body map empty.
    if (request != null && request.payment != null) postParameters.put("payment", request.payment.toString());
 
  }
}
