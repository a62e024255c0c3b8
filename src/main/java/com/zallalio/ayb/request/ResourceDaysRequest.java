/*
 * Holds the inputs for the resource-days query: seven optional strings and an int
 * bAllowChangeSvcTime.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.ResourceDaysShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v2/resource/days",
        responseClass = ResourceDaysShell.class)

public class ResourceDaysRequest extends BaseRequest {

    @Param
    public String scode;
    @Param
    public String city;
    @Param
    public String addrID;
    @Param
    public String herocnt;
    @Param
    public String heroID;
    @Param
    public String duration;
    @Param
    public String goods;
    /**
     * A primitive int defaults to 0 and is always sent by ResourceDaysRequest$$Info, so leaving it
     * unset still sends 0.
     */
    @Param
    public int bAllowChangeSvcTime;

}
