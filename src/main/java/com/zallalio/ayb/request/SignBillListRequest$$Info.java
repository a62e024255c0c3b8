/*
 * Builds the GET for SignBillListRequest with SignServeBillBean as reply type. setParameters reads
 * the four String fields of the attached request and puts each non-null one into the URL parameter
 * map under the field's own name.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SignBillListRequest$$Info extends BaseRequestInfo<SignBillListRequest> {
 public SignBillListRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/sign/contract/statement";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = SignServeBillBean.class;
}

@Override
public void setParameters() {
       // With no request attached, all three maps stay empty and the call carries no query
       // parameters.
       if(request != null) {
            // A null field is left out rather than sent as empty; for example limit "10" with
            // status null gives only limit=10.
            if(((SignBillListRequest)this.request).limit != null) this.urlParameters.put( "limit",((SignBillListRequest)this.request).limit.toString());
            if(((SignBillListRequest)this.request).contractUuid != null) this.urlParameters.put( "contractUuid",((SignBillListRequest)this.request).contractUuid.toString());
            if(((SignBillListRequest)this.request).status != null) this.urlParameters.put( "status",((SignBillListRequest)this.request).status.toString());
            if(((SignBillListRequest)this.request).orderCnt != null) this.urlParameters.put( "orderCnt",((SignBillListRequest)this.request).orderCnt.toString());
        }
    }
}
