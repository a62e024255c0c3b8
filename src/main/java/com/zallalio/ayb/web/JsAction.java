/*
 * Serializable holder for an action from a web page or push: the action kind plus a URL, a title
 * and a cover image, with only getters and setters.
 */
package com.zallalio.ayb.web;

import java.io.Serializable;

/**
 * 网页或推送发起的动作：action 为 url 时打开网页，为 wx 时打开微信
 */
public class JsAction implements Serializable {
    /**
     * A fixed id keeps previously serialized instances readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String action;
    private String url;
    private String title;
    private String cover;   // 分享图

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
