/*
 * Declares the parameterless GET for the app configuration, with the reply read into AppConfig.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.http.annotation.Api;

@Api(path = "/v1/plato/get", type = BaseRequestInfo.HOST_TYPE_BUSINESS, responseClass = AppConfig.class)
public class AppConfigRequest extends BaseRequest {

}
