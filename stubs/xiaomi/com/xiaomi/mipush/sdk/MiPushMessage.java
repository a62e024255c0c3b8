// Stand-in for the Xiaomi push SDK's MiPushMessage: one pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Unlike the Xiaomi SDK's class, this stub has no setters and keeps only three of its fields.
 */
public class MiPushMessage implements Serializable {
    private String content;
    private String alias;
    private String topic;

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", alias=" + alias + ", topic=" + topic + "}";
    }
}
