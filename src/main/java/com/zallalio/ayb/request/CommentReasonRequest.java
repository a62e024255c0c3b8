/*
 * Sends an optional id to /v1/order/remarkOptions and describes the nested reply. The reply is a
 * list of RemarkTypesEntity, each holding an int remarkType and its own list of ReasonsEntity;
 * each ReasonsEntity pairs a name with an int value.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(hostType = 0, path = "/v1/order/remarkOptions")
public class CommentReasonRequest extends BaseRequest {
    @Param
    public String id;
    @ResponseType
    public static class Response {

        /**
         * This field stays null unless set, so getRemarkTypes returns null when nothing was
         * stored.
         */
        private List<RemarkTypesEntity> remarkTypes;

        public void setRemarkTypes(List<RemarkTypesEntity> remarkTypes) {
            this.remarkTypes = remarkTypes;
        }

        public List<RemarkTypesEntity> getRemarkTypes() {
            return remarkTypes;
        }

        public static class RemarkTypesEntity {
            private int remarkType;
            /**
             * Each remark type owns its reasons; a type with no reasons stored gives null from
             * getReasons, not an empty list.
             */
            private List<ReasonsEntity> reasons;

            public void setRemarkType(int remarkType) {
                this.remarkType = remarkType;
            }

            public void setReasons(List<ReasonsEntity> reasons) {
                this.reasons = reasons;
            }

            public int getRemarkType() {
                return remarkType;
            }

            public List<ReasonsEntity> getReasons() {
                return reasons;
            }

            public static class ReasonsEntity {
                private String name;
                /**
                 * The int value pairs with name; an unset value reads as 0.
                 */
                private int value;

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(int value) {
                    this.value = value;
                }

                public String getName() {
                    return name;
                }

                public int getValue() {
                    return value;
                }
            }
        }
    }
}
