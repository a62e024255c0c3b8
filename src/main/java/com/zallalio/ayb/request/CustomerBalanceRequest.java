package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.http.annotation.Api;

/**
 * 查询当前客户余额
 */
@Api(hostType = 0, path = "/v1/customer/account", response = UserDto.class)
public class CustomerBalanceRequest extends BaseRequest {
}
