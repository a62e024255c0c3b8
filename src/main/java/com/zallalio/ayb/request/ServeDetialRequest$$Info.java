/*
 * Configures the GET call to the detail page configuration path, reading the reply as
 * ServeDetailEntity, and copies the request's citys and scode into the URL parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.servedetail.ServeDetailEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServeDetialRequest$$Info extends BaseRequestInfo<ServeDetialRequest> {
  public ServeDetialRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/cms/getdetailpageconf";
    timeoutMills = 25000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = ServeDetailEntity.class;
  }

  @Override
  public void setParameters() {
    // Either field may be null on its own; only the non-null ones become query keys.
    if (request != null) {
      if (request.citys != null) {
        urlParameters.put("citys", request.citys.toString());
      }
      if (request.scode != null) {
        urlParameters.put("scode", request.scode.toString());
      }
    }
  }
}
