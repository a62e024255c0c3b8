/*
 * Event bundling a route alert entity, a list of Intents, a first path and a message id. The
 * constructor fixes all four values, and the class has no setters. Each getter returns the stored
 * reference, so whoever built the event shares the same Intent list as every reader of it.
 */
package com.zallalio.ayb.model.bean.event;

import android.content.Intent;

import com.zallalio.ayb.model.bean.RouteEntity;

import java.util.List;

public class PushAlertEvent extends BaseEvent {

    private RouteEntity.RouterDataEntity.RouterAlertEntity entity;
    private List<Intent> intents;
    private String firstPath;
    private String msgId;

    public PushAlertEvent(RouteEntity.RouterDataEntity.RouterAlertEntity entity, List<Intent> intents, String firstPath, String msgId) {
        this.entity = entity;
        this.intents = intents;
        this.firstPath = firstPath;
        this.msgId = msgId;
    }

    public RouteEntity.RouterDataEntity.RouterAlertEntity getEntity() {
        return entity;
    }

    public List<Intent> getIntents() {
        return intents;
    }

    public String getFirstPath() {
        return firstPath;
    }

    public String getMsgId() {
        return msgId;
    }
}
