/*
 * Asks, for the one city given to the only constructor, whether the reward button applies; the
 * reply holds a single boolean read through isRewardButton.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0, path = "v1/custorder/getRewardButton")
public class GetRewardButtonRequest {

    public GetRewardButtonRequest(String city) {
        this.city = city;
    }

    @Param
    public String city;

    @ResponseType
    public static class Response {

        private boolean rewardButton;

        public boolean isRewardButton() {
            return rewardButton;
        }
    }
}
