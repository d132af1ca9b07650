/*
 * Holds the title and time of a message detail's header row; both are set in the constructor and
 * can be changed later.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * Header row of a message detail, built by the screen.
 */
public class MessageHeader {
    private String title;
    private String time;

    public MessageHeader(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
