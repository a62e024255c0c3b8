/*
 * Builds the POST that updates the customer profile and reads the reply as CustomerUpdateDto.
 * setParameters copies the five String fields of the request into the POST parameter map, one key
 * per field, each only when non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.CustomerUpdateDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class UserCenterRequest$$Info extends BaseRequestInfo<UserCenterRequest> {
 public UserCenterRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v1/customer/update";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = CustomerUpdateDto.class;
}

@Override
public void setParameters() {
       if(request != null) {
            // A caller can send a subset: with nickName "abc" and the rest null, the body holds
            // only nickName=abc. The put order differs from the field order in UserCenterRequest,
            // which has no effect on a HashMap.
            if(((UserCenterRequest)this.request).name != null) this.postParameters.put( "name",((UserCenterRequest)this.request).name.toString());
            if(((UserCenterRequest)this.request).icon != null) this.postParameters.put( "icon",((UserCenterRequest)this.request).icon.toString());
            if(((UserCenterRequest)this.request).nickName != null) this.postParameters.put( "nickName",((UserCenterRequest)this.request).nickName.toString());
            if(((UserCenterRequest)this.request).sex != null) this.postParameters.put( "sex",((UserCenterRequest)this.request).sex.toString());
            if(((UserCenterRequest)this.request).signature != null) this.postParameters.put( "signature",((UserCenterRequest)this.request).signature.toString());
        }
    }
}
