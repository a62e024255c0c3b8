/*
 * One feedback entry with its content, time and replies; ReplyEntity is a non-static inner class
 * holding reply text.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class FeedbackEntity extends BaseBean {
    public String content;
    public String feedbackTime;
    public List<ReplyEntity> replys;

    public class ReplyEntity{
        public String reply;
    }

}
