/*
 * Bundles several other requests into one POST. setRequestList looks up each request's
 * RequestInfo, turns it into a {"url": path} entry, and stores the JSON array text in requestList,
 * which is then sent as a body parameter. setRequestList must be called before the request is
 * sent.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.http.RequestInfo;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Api(path = "/v1/assembler/get", type = BaseRequestInfo.HOST_TYPE_BUSINESS, method = Http.Method.Post, responseClass = HashMap.class)
public class AssembleRequest extends BaseRequest {

    @Param
    public String requestList;

    /**
     * Copies the varargs into a list and delegates, so both forms give the same result.
     */
    public void setRequestList(Object... requests) {
        List<Object> reqs = new ArrayList<>();
        for (Object request : requests) {
            reqs.add(request);
        }

        setRequestList(reqs);
    }


    public void setRequestList(List<?> reqs) {
        JSONArray array = new JSONArray();

        // A request with no RequestInfo is skipped. For example, three requests with one unknown
        // give an array of two entries, and an empty list gives "[]".
        for (Object req : reqs) {
            RequestInfo mInfo = NetworkManager.getInstance().getRequestInfo(req);
            if (mInfo == null) {
                continue;
            }
            //每个请求只传递其url路径
            JSONObject jo = new JSONObject();
            try {
                jo.put("url", mInfo.getUrlPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jo);
        }
        requestList = array.toString();
    }


}
