/*
 * Fixed settings for the GET call that fetches one goods item's detail into a GoodsEntity, keyed
 * by goodsID.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MallGoodsRequest$$Info extends BaseRequestInfo<MallGoodsRequest> {
  public MallGoodsRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v2/dianshang/goods/detail";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = GoodsEntity.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      // With no request set, no parameter is added and the call goes out without goodsID.
      if (request != null) {
          if (request.goodsID != null) {
              urlParameters.put("goodsID", request.goodsID.toString());
          }

      }
  }
}
