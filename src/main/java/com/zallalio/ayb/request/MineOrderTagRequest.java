/*
 * Parameterless request bean for the order-sum call, with @Api values that match
 * MineOrderTagRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MineOrderTagEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(method = Http.Method.Get, responseClass = MineOrderTagEntity.class, path = "/v1/custorder/orderSum", hostType = 0)
public class MineOrderTagRequest extends BaseRequest {

}
