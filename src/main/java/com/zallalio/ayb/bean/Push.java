/*
 * Serializable push payload with an action code, order id and display fields; getJsAction copies
 * url, title and img_url into a new JsAction on each call.
 */
package com.zallalio.ayb.bean;

import com.zallalio.ayb.web.JsAction;

import java.io.Serializable;

public class Push implements Serializable {
    private static final long serialVersionUID = 1L;

    public int act;
    public long orderId;
    public String description;
    public String title;
    public String img_url;
    public String url;


    public JsAction getJsAction() {
        JsAction jsAction = new JsAction();
        jsAction.setUrl(url);
        jsAction.setTitle(title);
        jsAction.setCover(img_url);

        return jsAction;
    }
}
