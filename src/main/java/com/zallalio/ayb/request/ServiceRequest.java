/*
 * Declares the category-list query and its nested reply: categorys holds CategoryItem entries, and
 * each wraps one Category with a catekey and a title.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(path = "/v1/scode/catelist")
public class ServiceRequest extends BaseRequest {

    @Required
    @Param
    public String city;

    /**
     * This is an int, so it is always sent, as "0" if never set.
     */
    @Param
    public int type;

 

    @ResponseType
    public static class Response {
        public List<CategoryItem> categorys;

        public static class CategoryItem {
            public Category category;
        }

        public static class Category {
            public String catekey;
            public String title;
        }
    }
}
