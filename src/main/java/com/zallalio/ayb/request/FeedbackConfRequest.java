/*
 * Asks for the feedback category list with no parameters; the reply's datas field holds the
 * QuestionTypeEntity entries.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.QuestionTypeEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

/**
 * 反馈类目列表 请求
 */
@Api(hostType = 0, path = "/v2/feedback/listsConf")
public class FeedbackConfRequest extends BaseRequest {

    @ResponseType
    public static class Response {
        public List<QuestionTypeEntity> datas;
    }

}
