/*
 * Holds the fixed settings of the GET call that loads more channel-page goods, and setParameters
 * copies the request's limit and id into the URL parameter map.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.mall.MallGoodsLoadMoreShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MallCatePagerLoadMoreRequest$$Info extends BaseRequestInfo<MallCatePagerLoadMoreRequest> {
  public MallCatePagerLoadMoreRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v2/dianshang/goods/lists4ChannelPage";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = MallGoodsLoadMoreShell.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {
          if (request.limit != null) {
              urlParameters.put("limit", request.limit.toString());
          }

          // With assertions enabled, a null id throws AssertionError here; otherwise the check
          // below skips it and no id is sent.
          assert request.id != null;
          if (request.id != null) {
              urlParameters.put("id", request.id.toString());
          }
      }
  }
}
