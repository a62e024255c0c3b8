/*
 * Holds the order ID and source channel posted to delete an order; both are plain strings with no
 * constructor checks, and the reply type is DeleteOrderEntity.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.DeleteOrderEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Http;

@Api(method = Http.Method.Post, hostType = 0, path = "/v1/custorder/delete", response = DeleteOrderEntity.class)
public class DeleteOrderRequest extends BaseRequest {

    @Param
    public String orderID;
    @Param
    public String fromChannel;

}
