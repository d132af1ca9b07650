/*
 * Holds one period of a recorded lesson. Each field has a getter and setter that store and return
 * the value unchanged, and no method checks authPlay, so its codes only take effect where callers
 * read them.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One period (video) of a recorded lesson.
 */
public class Period {
    private String id;
    private String title;
    /**
     * Kept as a String and never parsed or checked here.
     */
    private String url;//视频地址
    private int authPlay;//0 must buy, 1 five-minute trial, else free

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAuthPlay() {
        return authPlay;
    }

    public void setAuthPlay(int authPlay) {
        this.authPlay = authPlay;
    }
}
