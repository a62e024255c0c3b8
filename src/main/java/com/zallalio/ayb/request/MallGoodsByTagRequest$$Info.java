/*
 * Fixed settings for the GET call that lists goods by tag; setParameters turns each non-null field
 * of the request into a URL parameter of the same name.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MallGoodsEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MallGoodsByTagRequest$$Info extends BaseRequestInfo<MallGoodsByTagRequest> {
  public MallGoodsByTagRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "v1/conf/goods/listByTag";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = MallGoodsEntity.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {
          if (request.tag != null) {
              urlParameters.put("tag", request.tag.toString());
          }

          // Limit is sent as the given text, so a request with tag "new" and limit "10" yields
          // tag=new and limit=10.
          if (request.limit != null) {
              urlParameters.put("limit", request.limit.toString());
          }

      }
  }
}
