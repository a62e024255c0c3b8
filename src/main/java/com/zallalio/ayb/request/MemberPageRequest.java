/*
 * Parameterless request for the member page that also declares its own response shape: Response,
 * marked @ResponseType, groups the customer, a price configuration and a list of images.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(path = "/v1/vipcard/vipPage", hostType = 0)
public class MemberPageRequest extends BaseRequest {
    @ResponseType
    public static class Response {
        public UserDto.CustBean cust;
        public PriceConfBean vipPriceconf;
        public List<ImageBean> vipImgconf;
    }

    public static class PriceConfBean extends BaseBean {
        public Integer discountPrice;
        public String id;
        public Integer originalCost;
        public String updatetime;
        public String duration;
        public String createtime;
        /**
         * The primitive valid and type fields hold 0 when unset, while the Integer price fields
         * can stay null.
         */
        public int valid;
        public int type;
    }

    public static class ImageBean extends BaseBean {
        public String height;
        public String url;
        public String width;
    }

}
