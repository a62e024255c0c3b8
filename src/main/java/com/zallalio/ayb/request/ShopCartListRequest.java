/*
 * Declares the cart list call with count as its only parameter; the @Api values match those set in
 * ShopCartListRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.mall.MallShopCartBean;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "v2/dianshang/cart/lists", responseClass = MallShopCartBean.class)
public class ShopCartListRequest extends BaseRequest {

    @Param
    public int count;
}
