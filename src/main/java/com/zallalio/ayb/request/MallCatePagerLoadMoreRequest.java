/*
 * Request bean for the load-more call; its @Api values match those set in
 * MallCatePagerLoadMoreRequest$$Info, so a change to one needs the same change in the other.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.mall.MallGoodsLoadMoreShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;

import java.util.List;

@Api(method = Http.Method.Get, responseClass = MallGoodsLoadMoreShell.class, path = "/v2/dianshang/goods/lists4ChannelPage", hostType = 0)
public class MallCatePagerLoadMoreRequest extends BaseRequest {
    @Required
    @Param
    public List<String> id;
    @Param
    public String limit;
}
