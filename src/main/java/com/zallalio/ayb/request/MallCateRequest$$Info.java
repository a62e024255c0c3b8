/*
 * Fixed settings for the GET call that lists channel pages; setParameters adds nothing, so the
 * call carries no URL, body or header parameters taken from the request.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MallCateShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MallCateRequest$$Info extends BaseRequestInfo<MallCateRequest> {
  public MallCateRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "v2/dianshang/channelpage/lists";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = MallCateShell.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {

      }
  }
}
