/*
 * Marked deprecated. Holds the single city value for the category call; it is flagged @Required,
 * and ServiceCatesRequest$$Info asserts that it is non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HomeCateShell;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Deprecated
@Api(hostType = 0,
        path = "v1/cms/getCates",
        responseClass = HomeCateShell.class)
public class ServiceCatesRequest extends BaseRequest {

    @Required
    @Param
    public String city;

}
