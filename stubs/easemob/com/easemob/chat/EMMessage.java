// Stand-in for the Easemob chat SDK's EMMessage: one chat message, a text or a picture, between the
// logged-in user and a chatter.
package com.easemob.chat;

public class EMMessage {

    public enum Type {
        TXT, IMAGE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final Type type;
    private final Direct direct;
    private final String body;
    private String from;
    private String to;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(Type type, Direct direct, String body) {
        this.type = type;
        this.direct = direct;
        this.body = body;
    }

    /** A text to send to the given chatter. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND, content);
        message.to = to;
        return message;
    }

    /** A picture (its local path or content uri) to send to the given chatter. */
    public static EMMessage createImageSendMessage(String imagePath, String to) {
        EMMessage message = new EMMessage(Type.IMAGE, Direct.SEND, imagePath);
        message.to = to;
        return message;
    }

    /** A text the chat server hands over, from the given chatter. */
    public static EMMessage createTxtReceiveMessage(String content, String from) {
        EMMessage message = new EMMessage(Type.TXT, Direct.RECEIVE, content);
        message.from = from;
        return message;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    /** The text, or the picture's path for a picture. */
    public String getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
