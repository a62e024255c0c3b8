/*
 * Request bean for goods by tag; both fields are optional strings, and each is sent only when it
 * is not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MallGoodsEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = MallGoodsEntity.class, path = "v1/conf/goods/listByTag", hostType = 0)
public class MallGoodsByTagRequest extends BaseRequest {
    @Param
    public String tag;
    @Param
    public String limit;
}
