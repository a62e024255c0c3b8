/*
 * Declares the hot-word search query and its reply, which is a list of ItemBean entries under
 * hotScodes.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(hostType = 0, path = "/v2/city/searchHotword")
public class SearchRequest extends BaseRequest {

    @Param
    public String city;
    /**
     * This is the only primitive parameter, so it is never left out of the query; its default is
     * 0.
     */
    @Param
    public int getType;
    @Param
    public String keywords;


    @ResponseType
    public static class Response {
        public List<SearchRequest.ItemBean> hotScodes;
    }

    /**
     * One entry of hotScodes; all four fields are plain strings.
     */
    public static class ItemBean extends BaseBean {
        public String scode;
        public String name;
        public String icon;
        public String routerData;
    }
}
