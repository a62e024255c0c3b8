/*
 * Holds the four string fields posted when creating feedback: category ID, category name, text
 * content and attachments; this class requires none of them, and null ones are omitted from the
 * body.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.BaseShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Http;

/**
 * 新建反馈 请求
 */
@Api(method = Http.Method.Post, hostType = 0, path = "/v2/feedback/createforcust", response = BaseShell.class)
public class FeedbackRequest extends BaseRequest {

    @Param
    public String classifyID;
    @Param
    public String classifyName;
    @Param
    public String content;
    @Param
    public String attachments;

}
