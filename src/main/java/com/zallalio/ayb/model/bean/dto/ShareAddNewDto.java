/*
 * Holds a share request's title, content, url and an int shareType, each stored as given.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 网页发起的分享
 * shareType 0 微博，1 微信好友，2 朋友圈
 */
public class ShareAddNewDto extends BaseDto {

    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Only 0, 1 and 2 are named in the class note; other ints are stored without complaint, and 0
     * is also the default, so an unset type reads as 0.
     */
    private int shareType;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
