/*
 * Requests the splash list, optionally filtered by cityID; leaving cityID null omits the
 * parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.plato.SplashPlato;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/activityconf/splashLists", responseClass = SplashPlato.class)
public class SplashRequest extends BaseRequest {

    @Param
    public String cityID;

}
