package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.http.annotation.Api;

/**
 * 开通服务的城市：全部城市和热门城市
 */
@Api(hostType = 0, path = "/v2/city/lists", responseClass = CitiesShell.class)
public class CityListRequest extends BaseRequest {
}
