/*
 * Describes a deprecated call to the pay channel path that sends three query values, and the shape
 * of its reply: a default channel plus a list of channel entries.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.ResponseType;
import com.zallalio.http.annotation.Param;

import java.io.Serializable;
import java.util.List;

@Api(hostType = 0, path = "/v4/conf/pay/channels")
@Deprecated
public class PayChannelRequest extends BaseRequest {
    @Param
    public String scode;
    @Param
    public String orderID;
    /**
     * Only type is marked required; scode and orderID may stay null and are then left out of the
     * query.
     */
    @Required
    @Param
    public Integer type;

    @ResponseType
    public static class Response implements Serializable {
        public String defaultChannel;
        /**
         * Each entry carries display texts, an icon URL, a recommend URL and two int flags, all
         * filled from the reply.
         */
        public List<ChannelsEntity> channels;

        public static class ChannelsEntity implements Serializable {

            public String channel;
            public String title;
            public String subTitle;
            public String subTitleColor;
            public String discountTip;
            public String iconUrl;
            public int isRecommend;
            public String recommendUrl;
            public int remainingPay;
        }
    }
}
