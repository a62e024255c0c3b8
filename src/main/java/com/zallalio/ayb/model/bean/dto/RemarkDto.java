/*
 * Carries one review of a service: who gave it and for which order (heroID, orderID, custPhone), a
 * level, text content, attachment links, and two times. The class only stores values; any check on
 * level range or content length lies with whoever fills it.
 */
package com.zallalio.ayb.model.bean.dto;

import java.util.List;

public class RemarkDto extends BaseDto{
    private String heroID;
    private String orderID;
    private String custPhone;
    /**
     * svcTime and commentTime are primitive longs, so an unset time reads as 0.
     */
    private long svcTime;
    private int level;
    private String content;
    /**
     * Null until setAttachments is called; no empty list is created by default.
     */
    private List<String> attachments;
    private long commentTime;

    public void setHeroID(String heroID) {
        this.heroID = heroID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public void setSvcTime(long svcTime) {
        this.svcTime = svcTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeroID() {
        return heroID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public long getSvcTime() {
        return svcTime;
    }

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }
}
