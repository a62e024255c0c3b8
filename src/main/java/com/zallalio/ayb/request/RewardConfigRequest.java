/*
 * Describes the reward-config call, which takes no parameters, and its reply: one RewardConfig
 * whose two amounts arrive as text and are read back as ints.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0, path = "/v1/custorder/getRewardConfig")
public class RewardConfigRequest {

    @ResponseType
    public static class Response{
        RewardConfig reward;

        public RewardConfig getReward(){
            return reward;
        }
    }

    public static class RewardConfig extends BaseBean{
        String minAvgAmount;
        String maxAvgAmount;

        /**
         * Parses the stored text. Null or non-integer text such as "12.5" makes parseInt throw, so
         * the trace is printed and 0 is returned.
         */
        public int getMinAvgAmount() {
            int result = 0;
            try {
                result = Integer.parseInt(minAvgAmount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Parses the same way as getMinAvgAmount but falls back to 1, so "abc" yields 1 while "30"
         * yields 30.
         */
        public int getMaxAvgAmount() {
            int result = 1;
            try {
                result = Integer.parseInt(maxAvgAmount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
