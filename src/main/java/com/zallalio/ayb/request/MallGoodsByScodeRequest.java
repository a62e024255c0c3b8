/*
 * Request bean whose single code field becomes the code URL parameter in
 * MallGoodsByScodeRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.mall.MallGoodsModeEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = MallGoodsModeEntity.class, path = "v2/dianshang/channelpage/detail", hostType = 0)
public class MallGoodsByScodeRequest extends BaseRequest {
    @Param
    public String code;
}
