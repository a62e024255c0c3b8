/*
 * Asks for remarks by heroID and limit, both set by the only constructor, and reads back
 * RemarkShell entries plus a total held as text.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.RemarkShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(hostType = 0, path = "/v1/hero/getRemark")
public class GetHeroCommentRequest {

    public GetHeroCommentRequest(String heroID, String limit) {
        this.heroID = heroID;
        this.limit = limit;
    }

    @Param
    public String heroID;

    @Param
    public String limit;

    @ResponseType
    public static class Response {

        private List<RemarkShell> remarks;
        private String remarksTotal;

        public List<RemarkShell> getRemarks() {
            return remarks;
        }

        /**
         * Parses remarksTotal on every call: "12" gives 12, while null, non-numeric text or
         * "3000000000" (past int range) throws NumberFormatException, which is printed and turned
         * into -1.
         */
        public int getRemarksTotal() {
            int total;
            try {
                total = Integer.parseInt(remarksTotal);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                total = -1;
            }
            return total;
        }
    }

}
