/*
 * Carries one push as read from the broadcast: title, message text and its id, the notification id
 * and the extra key-value map. Each getter and setter passes the value through unchanged, and none
 * of them checks or copies it.
 */
package com.norrolio.l4_bottom_tab.support.push;

import java.util.Map;

/**
 * 推送消息: a custom message or a notification as JPushReceiver reads it from the broadcast.
 */
public class PushMessage {
    private String title;
    /**
     * A String, unlike notifyID, which is an int.
     */
    private String messageID;
    private String message;
    /**
     * A primitive int, so it reads 0 when it was never set.
     */
    private int notifyID;
    private Map<String, String> extra;//may be null

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's changes to it show in this message.
     */
    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
