/*
 * Configures a GET for SignOrderListRequest that expects a MonthOrderDetailEntity. setParameters
 * copies the six String filters from the attached request into the URL parameter map, keyed by the
 * field names, skipping each one that is null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SignOrderListRequest$$Info extends BaseRequestInfo<SignOrderListRequest> {
 public SignOrderListRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/sign/contract/signorder";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = MonthOrderDetailEntity.class;
}

@Override
public void setParameters() {
       // Nothing is added when no request is attached, so the maps created in the constructor
       // remain empty.
       if(request != null) {
            // Example: limit "20", contractUuid "u1" and the other four null give only the entries
            // limit=20 and contractUuid=u1.
            if(((SignOrderListRequest)this.request).limit != null) this.urlParameters.put( "limit",((SignOrderListRequest)this.request).limit.toString());
            if(((SignOrderListRequest)this.request).contractUuid != null) this.urlParameters.put( "contractUuid",((SignOrderListRequest)this.request).contractUuid.toString());
            if(((SignOrderListRequest)this.request).isWriteoff != null) this.urlParameters.put( "isWriteoff",((SignOrderListRequest)this.request).isWriteoff.toString());
            if(((SignOrderListRequest)this.request).statementID != null) this.urlParameters.put( "statementID",((SignOrderListRequest)this.request).statementID.toString());
            if(((SignOrderListRequest)this.request).writeOffStatementID != null) this.urlParameters.put( "writeOffStatementID",((SignOrderListRequest)this.request).writeOffStatementID.toString());
            if(((SignOrderListRequest)this.request).signOrderStatus != null) this.urlParameters.put( "signOrderStatus",((SignOrderListRequest)this.request).signOrderStatus.toString());
        }
    }
}
