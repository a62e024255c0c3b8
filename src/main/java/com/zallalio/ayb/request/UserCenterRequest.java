/*
 * Holds the profile values sent by POST to the customer update path; each is an optional String,
 * sex included, and any field left null is not sent.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.CustomerUpdateDto;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(path = "/v1/customer/update", method = Http.Method.Post, hostType = 0, responseClass = CustomerUpdateDto.class)
public class UserCenterRequest extends BaseRequest{


    /** 客户名称         */

    @Param
    public String name;

    /** 客户头像         */
    @Param
    public String icon;

    /** 昵称         */
    @Param
    public String nickName;

    /** 签名         */
    @Param
    public String signature;

    /** 性别         */
    @Param
    public String sex;

}
