/*
 * Declares the calculation request sent by CalcuRequest$$Info. Its one required data field holds a
 * nested Data with scode, city, couponID, a timestamp and a goods list of key/value pairs.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

@Api(method = Http.Method.Post, path = "/v5/scode/calcu", hostType = 0, responseClass = CalcuShell.class)
public class CalcuRequest extends BaseRequest {
    @Required
    @Param
    public Data data;

    public static class Data {
        public String scode;
        public String city;
        public String couponID;
        public long timeStamp;
        public List<Goods> goods;

        public static class Goods implements Serializable {
            public String key;
            public float value;
        }

        @Override
        public String toString() {
            // Gson turns every field, the goods list included, into the JSON string that becomes
            // the data form value; null fields are left out of the output.
            return new Gson().toJson(this);
        }
    }
}
