/*
 * Describes the GET call to /v2/dianshang/goods/list4Reserve with host type 0, a 10000 timeout and
 * one retry, answered with a GoodsShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.GoodsShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class EBGoodsRequest$$Info extends BaseRequestInfo<EBGoodsRequest> {
  public EBGoodsRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/dianshang/goods/list4Reserve";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = GoodsShell.class;
  }

  @Override
  public void setParameters() {
    // The SKU list becomes a single query value through the List's toString(), so its text depends
    // on the List implementation and on SKUValue.toString().
    if (request != null && request.SKUData != null) urlParameters.put("SKUData", request.SKUData.toString());
 
  }
}
