/*
 * Describes the parameterless GET call to /v2/user/easemob, whose reply is read into
 * EasemobUserEntity with a user and a passwd; setParameters adds nothing to the parameter maps.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class EasemobUserRequest$$Info extends BaseRequestInfo<EasemobUserRequest> {
  public EasemobUserRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/user/easemob";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = EasemobUserRequest.EasemobUserEntity.class;
  }

  @Override
  public void setParameters() {
    if (request == null) ;
 
  }
}
