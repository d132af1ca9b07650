/*
 * Holds one class of the user's live timetable. Most fields come from the server, while the last
 * two are filled in by the app for a countdown. The time left before the start is startParseTime
 * minus systemTime. For example, a start at 10:00:00 and a current time of 09:59:30 leave 30,000
 * ms.
 */
package com.norrolio.l4_bottom_tab.model.bean;

/**
 * One class of the user's live timetable.
 */
public class LiveLessonTimeTable {
    /**
     * Any value other than 1 or 2 matches neither kind of class.
     */
    private int type;//1 = 1v1, 2 = group
    private String teaIcon;
    private String name;
    private String teaName;
    private String class_id;
    private String live_url;
    private String live_id;
    /**
     * Unlike LiveLessonTime, this start time includes seconds.
     */
    private String start_time;//"yyyy-MM-dd HH:mm:ss"
    private String token;//直播房间token
    /**
     * This value stays 0 unless the app sets it, and the countdown is only correct after it is
     * set.
     */
    private long systemTime;//非服务端字段: current time in ms, advanced by the countdown
    /**
     * This value stays 0 until start_time has been parsed and stored here.
     */
    private long startParseTime;//非服务端字段: start_time in ms

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeaIcon() {
        return teaIcon;
    }

    public void setTeaIcon(String teaIcon) {
        this.teaIcon = teaIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public long getStartParseTime() {
        return startParseTime;
    }

    public void setStartParseTime(long startParseTime) {
        this.startParseTime = startParseTime;
    }
}
