/*
 * Describes the POST to /v1/custorder/delete, answered with a DeleteOrderEntity, with host type 0,
 * a 10000 timeout and one retry.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.DeleteOrderEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class DeleteOrderRequest$$Info extends BaseRequestInfo<DeleteOrderRequest> {
  public DeleteOrderRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v1/custorder/delete";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = DeleteOrderEntity.class;
  }

  @Override
  public void setParameters() {
    // orderID and fromChannel go into the body map, not the query; each is skipped when null, so a
    // request without orderID still posts, carrying only fromChannel or nothing.
    if (request != null) {
      if (request.orderID != null) postParameters.put("orderID", request.orderID.toString());
      if (request.fromChannel != null) postParameters.put("fromChannel", request.fromChannel.toString());
    }
  }
}
