/*
 * Holds one scheduled class of a live lesson: its start, end, weekday, length in minutes and
 * content text.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

/**
 * One class of a live lesson's schedule.
 */
public class LiveLessonTime {
    private String id;
    /**
     * The start carries a date but end_time carries only a time, so the end is read on the start's
     * day.
     */
    private String start_time;//"yyyy-MM-dd HH:mm"
    private String week;
    private String end_time;//"HH:mm"
    /**
     * The length is stored separately from the start and end strings and is not computed from them
     * here.
     */
    private int long_time;//时长(分钟)
    private String content;//课时内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getLong_time() {
        return long_time;
    }

    public void setLong_time(int long_time) {
        this.long_time = long_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
