/*
 * Holds an update prompt as set: whether to update, the update type, dialog title, content, button
 * text, two version numbers, two URLs and a check code, all as strings. Nothing here compares
 * versions or decides whether to update. isUpdate and updateType are plain text that callers must
 * interpret.
 */
package com.zallalio.ayb.model.bean;

public class VersionUpdateEntity extends BaseBean{

    private String isUpdate;
    private String updateType;
    private String title;
    private String content;
    private String lastVersionNO;
    /**
     * Both version values are Strings, and comparing them as text orders "10" before "9", so parse
     * them before comparing.
     */
    private String minOSVersionNO;
    private String buttonText;
    private String downloadUrl;
    private String wapUrl;
    /**
     * Stored as given; nothing here computes it or checks it against a download.
     */
    private String checkCode;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLastVersionNO() {
        return lastVersionNO;
    }

    public void setLastVersionNO(String lastVersionNO) {
        this.lastVersionNO = lastVersionNO;
    }

    public String getMinOSVersionNO() {
        return minOSVersionNO;
    }

    public void setMinOSVersionNO(String minOSVersionNO) {
        this.minOSVersionNO = minOSVersionNO;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }
    
    public String getCheckCode() {
        return checkCode;
    }
    
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
