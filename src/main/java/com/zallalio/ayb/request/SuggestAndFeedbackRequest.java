package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SuggestAndFeedbackEntity;
import com.zallalio.http.annotation.Request;

/**
 * This request takes no parameters; the Info adds nothing to any map.
 */
@Request(hostType = 0, path = "/v1/conf/kefupage/get", responseClass = SuggestAndFeedbackEntity.class)
public class SuggestAndFeedbackRequest extends BaseRequest {

}
