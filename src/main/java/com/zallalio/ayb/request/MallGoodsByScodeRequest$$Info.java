/*
 * Fixed settings for the GET call that fetches a channel page's detail, with MallGoodsModeEntity
 * as the response type.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MallGoodsByScodeRequest$$Info extends BaseRequestInfo<MallGoodsByScodeRequest> {
  public MallGoodsByScodeRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "v2/dianshang/channelpage/detail";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = MallGoodsModeEntity.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {
          // Only a null code is skipped; an empty string is still sent, as code with an empty
          // value.
          if (request.code != null) {
              urlParameters.put("code", request.code.toString());
          }

      }
  }
}
