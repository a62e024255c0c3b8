package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.FeedbackListShell;
import com.zallalio.http.annotation.Api;

/**
 * 当前客户的反馈列表 请求
 */
@Api(hostType = 0, path = "/v2/feedback/listsforcust", response = FeedbackListShell.class)
public class FeedbackListRequest extends BaseRequest {
}
