/*
 * Describes BannerRequest as a GET for the popout list on the business host with a timeout of
 * 10000 and one retry, with the reply read into BannerEntity. pos and cityID go into the URL
 * query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class BannerRequest$$Info extends BaseRequestInfo<BannerRequest> {
    public BannerRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/activityconf/popoutLists";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = BannerEntity.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
        // With assertions disabled this line has no effect, and a null pos is simply left out by
        // the next check.
        assert this.request.pos != null;
        if (this.request.pos != null) {
            this.urlParameters.put("pos", this.request.pos.toString());
        }
        // cityID is optional and is dropped when null.
        if (this.request.cityID != null) {
            this.urlParameters.put("cityID", this.request.cityID.toString());
        }
    }

}
