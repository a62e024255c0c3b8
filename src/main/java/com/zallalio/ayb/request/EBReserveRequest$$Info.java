/*
 * Describes the POST to /v2/dianshang/reserve, whose reply is read into ReserverResponse.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class EBReserveRequest$$Info extends BaseRequestInfo<EBReserveRequest> {
  public EBReserveRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v2/dianshang/reserve";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = EBReserveRequest.ReserverResponse.class;
  }

  @Override
  public void setParameters() {
    // The whole Data object, with address, coupon, remark and SKU list, is posted as one body
    // value named data using its toString(); nothing is sent when data is null.
    if (request != null && request.data != null) postParameters.put("data", request.data.toString());
 
  }
}
