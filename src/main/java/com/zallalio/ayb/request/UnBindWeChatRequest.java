/*
 * Unbinds the customer's WeChat account with a parameterless GET; the nested Response gives the
 * reply shape.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

//客户解除微信绑定

@Api(hostType = 0, path = "v1/wechat/unbind")
public class UnBindWeChatRequest{
    @ResponseType
    public class Response {

        private String custID;
        private String unionid;
        private int isDel;

        public String getCustID() {
            return custID;
        }

        public String getUnionid() {
            return unionid;
        }

        public int getIsDel() {
            return isDel;
        }
    }
}
