/*
 * Holds the query values for the resource-day lookup; each @Param field matches the key of the
 * same name that ResourceTimesRequest$$Info puts into the URL.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.TimeDto;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
        path = "/v1/resource/resourceDay",
        responseClass = TimeDto.class
)
public class ResourceTimesRequest extends BaseRequest {
    
    @Param
    public String date;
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
     * Unlike the String fields, this int can't be null, so it is always in the query and defaults
     * to 0.
     */
    @Param
    public int bAllowChangeSvcTime;
}
