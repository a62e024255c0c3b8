/*
 * Carries the list of SKU values used to look up goods; the whole list is sent as one query
 * parameter named SKUData.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.shell.GoodsShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

import java.util.List;

@Api(hostType = 0, path = "/v2/dianshang/goods/list4Reserve", response = GoodsShell.class)
public class EBGoodsRequest extends BaseRequest {

    @Param
    public List<SKUValue> SKUData;

}
