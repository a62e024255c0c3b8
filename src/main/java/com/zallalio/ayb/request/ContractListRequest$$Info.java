/*
 * Describes the GET call to /v1/sign/contract/lists for a ContractListRequest, with host type 0, a
 * 10000 timeout, one retry and a ContractListShell response; setParameters moves limit into the
 * query string.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.ContractListShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ContractListRequest$$Info extends BaseRequestInfo<ContractListRequest> {
  public ContractListRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/sign/contract/lists";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = ContractListShell.class;
  }

  @Override
  public void setParameters() {
    // A null limit leaves the key out of the query instead of sending an empty value.
    if (request != null && request.limit != null) urlParameters.put("limit", request.limit.toString());
 
  }
}
