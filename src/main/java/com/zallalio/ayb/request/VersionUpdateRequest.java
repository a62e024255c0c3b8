/*
 * Has no fields; the @Api annotation alone defines the update-config call and its reply type.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.VersionUpdateEntity;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v2/cms/getAppUpdateConfig", responseClass = VersionUpdateEntity.class)
public class VersionUpdateRequest extends BaseRequest {
}
