/*
 * Holds title, content and icon text for a share as plain fields with accessors and no validation,
 * so any field left unset reads as null. Unlike ShareConfigEntity it has no visibility flag and no
 * url.
 */
package com.zallalio.ayb.model.bean;

/**
 * 网页提供的分享信息
 */
public class ShareInfoEntity extends BaseBean {

    private String shareTitle;
    private String shareContent;
    private String shareIcon;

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

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
