/*
 * Holds the id sent for removal and declares Response, which RemoveShoppingCartRequest$$Info names
 * as the reply type.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "/v2/dianshang/cart/remove")
public class RemoveShoppingCartRequest extends BaseRequest {

    @Param
    public String id;

    /**
     * Extends BaseBean with string fields only; count is held as a String too, so callers must
     * parse it themselves.
     */
    @ResponseType
    static public class Response extends BaseBean {
        public String SKUID;
        public String count;
        public String createtime;
        public String custUuid;
        public String goodsID;
        public String id;
        public String status;
    }
}
