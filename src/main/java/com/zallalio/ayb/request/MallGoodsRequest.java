/*
 * Request bean whose goodsID field is sent as the goodsID URL parameter when it is not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = GoodsEntity.class, path = "/v2/dianshang/goods/detail", hostType = 0)
public class MallGoodsRequest extends BaseRequest {
    @Param
    public String goodsID;
}
