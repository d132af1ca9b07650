/*
 * Holds one system or lesson message: title, intro, start time, the detail page URL, the lesson it
 * points to and a live URL. Every accessor stores or returns its field unchanged, and nothing
 * checks that object_type is one of its two codes.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One system or lesson message.
 */
public class SystemMessage {
    private String id;
    private String title;
    /**
     * Kept as the String received, with no parsing or format check.
     */
    private String start_time;
    private String intro;
    private String url;//详情网页
    private int object_type;//1 = 1v1 lesson, 2 = group lesson
    /**
     * Id of the lesson that object_type describes; read the two together to know which kind of
     * lesson it names.
     */
    private String object_id;
    private String live_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getObject_type() {
        return object_type;
    }

    public void setObject_type(int object_type) {
        this.object_type = object_type;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }
}
