package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.QuestionTypeEntity;
import com.zallalio.network.annotation.Api;
import com.zallalio.network.annotation.ResultModel;

import java.util.List;

/**
 * 反馈类目列表 请求
 */
@Api(hostType = 0, path = "/v2/feedback/listsConf")
public class FeedbackConfRequest extends BaseRequest {

    @ResultModel
    public static class Response {
        public List<QuestionTypeEntity> datas;
    }

}
