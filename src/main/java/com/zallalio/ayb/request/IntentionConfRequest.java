package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.IntentionConf;
import com.zallalio.http.annotation.Api;

//预约信息conf请求
@Api(hostType = 0, path = "/v1/intention/conf", responseClass = IntentionConf.class)
public class IntentionConfRequest extends BaseRequest {

}
