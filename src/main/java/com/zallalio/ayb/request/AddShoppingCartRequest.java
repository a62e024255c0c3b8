/*
 * Declares the cart-add call. @Api gives the path, host type and method, the @Param fields are the
 * ones AddShoppingCartRequest$$Info copies into the body, and Response is the reply type.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.ResponseType;

@Api(
        path = "/v2/dianshang/cart/add",
        type = BaseRequestInfo.HOST_TYPE_BUSINESS,
        method = Http.Method.Post
)
public class AddShoppingCartRequest extends BaseRequest {
    @Param
    public String id;

    @Param
    public String SKUID;

    @Param
    public String count;//物品个数


    /**
     * Marked as the response type; every field is a String, so counts and times come back as text.
     */
    @ResponseType
    public static class Response extends BaseBean {
        public String id;
        public String custUuid; //客户id
        public String goodsID; //物品id
        public String SKUID; //规格id
        public String count; //物品数量
        public String status;
        public String createtime; //创建时间

    }

}
