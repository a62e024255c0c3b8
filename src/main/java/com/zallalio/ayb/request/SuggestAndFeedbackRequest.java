/*
 * Declares no fields of its own; the call is defined entirely by its @Api path and reply type.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SuggestAndFeedbackEntity;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/conf/kefupage/get", responseClass = SuggestAndFeedbackEntity.class)
public class SuggestAndFeedbackRequest extends BaseRequest {

}
