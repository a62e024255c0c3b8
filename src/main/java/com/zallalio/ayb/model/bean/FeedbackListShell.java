/*
 * Wraps a list of feedback entries in the field feedback.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class FeedbackListShell extends BaseBean {
    public List<FeedbackEntity> feedback;
}
