/*
 * Event wrapping a list of remark-type entries from CommentReasonRequest's response;
 * getRemarkTypes returns the same list the constructor received, so changes are shared.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.request.CommentReasonRequest;

import java.util.List;

public class CommentReasonEvent extends BaseEvent {
    private List<CommentReasonRequest.Response.RemarkTypesEntity> remarkTypes;
    public CommentReasonEvent(List<CommentReasonRequest.Response.RemarkTypesEntity> remarkTypes) {
        this.remarkTypes = remarkTypes;
    }

    public List<CommentReasonRequest.Response.RemarkTypesEntity> getRemarkTypes() {
        return remarkTypes;
    }
}
