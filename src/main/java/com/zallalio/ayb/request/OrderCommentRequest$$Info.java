/*
 * Fixed settings for the POST call that comments on an order; unlike the GET calls, setParameters
 * writes every non-null field into postParameters and leaves the URL map empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderCommentRequest$$Info extends BaseRequestInfo<OrderCommentRequest> {
  public OrderCommentRequest$$Info() {
    method = Http.Method.Post;
    hostType = 0;
    path = "/v1/custorder/commentOrder";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = OrderCommentRequest.Response.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {
          // Each field is checked on its own, so a comment with only orderID and grade set sends
          // just those two keys; HashMap keeps no key order.
          if (request.orderID != null) {
              postParameters.put("orderID", request.orderID.toString());
          }

          if (request.thirdOrderType != null) {
              postParameters.put("thirdOrderType", request.thirdOrderType.toString());
          }

          if (request.content != null) {
              postParameters.put("content", request.content.toString());
          }

          if (request.grade != null) {
              postParameters.put("grade", request.grade.toString());
          }

          if (request.attachments != null) {
              postParameters.put("attachments", request.attachments.toString());
          }

      }
  }
}
