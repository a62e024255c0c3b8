package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.VersionUpdateEntity;
import com.zallalio.http.annotation.Request;

/**
 * This request takes no parameters and carries only its path.
 */
@Request(hostType = 0, path = "/v2/cms/getAppUpdateConfig", responseClass = VersionUpdateEntity.class)
public class VersionUpdateRequest extends BaseRequest {
}
