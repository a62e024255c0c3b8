/*
 * Describes the GET call to /v1/customer/account, answered with a UserDto; no parameters are sent,
 * since setParameters leaves the URL, body and header maps empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CustomerBalanceRequest$$Info extends BaseRequestInfo<CustomerBalanceRequest> {
  public CustomerBalanceRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/customer/account";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = UserDto.class;
  }

  @Override
  public void setParameters() {
    if (request == null) ;
 
  }
}
