/*
 * Fixed settings for the GET call that gets recommendations as a RecommendInfoEntity;
 * setParameters sends city and scode as URL parameters when they are not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderSucRecomRequest$$Info extends BaseRequestInfo<OrderSucRecomRequest> {
  public OrderSucRecomRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "v1/cms/getrecommend";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = RecommendInfoEntity.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {
          // City and scode are sent as given, so a request with city "x" and no scode yields only
          // city=x.
          if (request.city != null) {
              urlParameters.put("city", request.city.toString());
          }

          if (request.scode != null) {
              urlParameters.put("scode", request.scode.toString());
          }

      }
  }
}
