/*
 * Describes the GET for ShopCartListRequest: the constructor fixes method, host type, path,
 * timeout, retry count and MallShopCartBean as reply type, and setParameters copies count into the
 * URL parameter map.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ShopCartListRequest$$Info extends BaseRequestInfo<ShopCartListRequest> {
 public ShopCartListRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "v2/dianshang/cart/lists";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = MallShopCartBean.class;
}

@Override
public void setParameters() {
       if(request != null) {
            // count is a primitive int, so no null check is needed and it is always sent; a count
            // of 0 still yields the entry count=0.
            this.urlParameters.put( "count",(String.valueOf(((ShopCartListRequest)this.request).count)));
        }
    }
}
