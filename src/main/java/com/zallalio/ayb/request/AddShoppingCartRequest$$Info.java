/*
 * Describes how an AddShoppingCartRequest is sent: a POST to the business host's cart-add path
 * with a timeout of 10000 and one retry, with the reply read into AddShoppingCartRequest.Response.
 * setParameters copies the request's fields into the POST body.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class AddShoppingCartRequest$$Info extends BaseRequestInfo<AddShoppingCartRequest> {
    public AddShoppingCartRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v2/dianshang/cart/add";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = AddShoppingCartRequest.Response.class;
    }

    @Override
    public void setParameters() {
        // Without a request, the body stays empty.
        if (this.request == null) {
            return;
        }
        // Each field is added only when set. With id null, SKUID "5" and count "2", the body holds
        // just SKUID and count.
        if (this.request.id != null) {
            this.postParameters.put("id", this.request.id.toString());
        }
        if (this.request.SKUID != null) {
            this.postParameters.put("SKUID", this.request.SKUID.toString());
        }
        if (this.request.count != null) {
            this.postParameters.put("count", this.request.count.toString());
        }
    }

}
