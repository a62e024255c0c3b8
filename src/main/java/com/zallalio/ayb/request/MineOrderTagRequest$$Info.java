/*
 * Fixed settings for the order-sum GET call returning MineOrderTagEntity; setParameters is empty,
 * so unlike the other Info classes it does not even check request.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MineOrderTagRequest$$Info extends BaseRequestInfo<MineOrderTagRequest> {
  public MineOrderTagRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/custorder/orderSum";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = MineOrderTagEntity.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {

  }
}
