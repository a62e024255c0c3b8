/*
 * Sends phone, time and signature bundled in one nested object rather than as separate parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.VcodeForWeChatBindBean;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/sms/vcodeforwechatbind", responseClass = VcodeForWeChatBindBean.class)
public class VcodeForWeChatBindRequest extends BaseRequest{

    @Param
    public VcodeBindBean data;

    /**
     * time is a long and reads 0 until assigned; all three values reach the server only through
     * the single data parameter.
     */
    public static class VcodeBindBean extends  BaseBean{
        public String phone;
        public long time;
        public String signature;
    }
}
