/*
 * Carries share settings: a visibility flag plus title, description, icon and url text, each set
 * and read through plain accessors with no checks. The flag is a primitive boolean that defaults
 * to false, so sharing stays hidden until setShow(true) is called.
 */
package com.zallalio.ayb.model.bean;

/**
 * 分享配置
 */
public class ShareConfigEntity extends BaseBean {

    private boolean isShow;
    private String shareTitle;
    private String shareDesc;
    private String shareIcon;
    private String url;

    public boolean isShow() {
        return isShow;
    }

    /**
     * The setter is named setShow to pair with isShow(); the field's own is prefix is dropped from
     * its name.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
