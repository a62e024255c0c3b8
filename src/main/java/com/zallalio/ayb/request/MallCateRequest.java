/*
 * Parameterless request bean; @Api names no method here, and its Info class sets GET.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MallCateShell;
import com.zallalio.http.annotation.Api;

@Api(responseClass = MallCateShell.class, path = "v2/dianshang/channelpage/lists", hostType = 0)
public class MallCateRequest extends BaseRequest {

}
