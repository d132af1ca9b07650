/*
 * Holds three lists of lesson covers, named for current, upcoming and past lessons, with plain
 * getters and setters. No list is created by default, so a list never set reads back as null, and
 * callers must check before iterating.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.List;

/**
 * 类说明：直播课各个模块信息
 */

public class LiveListPageBean {
    private List<LiveLessonCover> liveListNow;
    private List<LiveLessonCover> liveListNear;
    private List<LiveLessonCover> liveListHistory;

    public List<LiveLessonCover> getLiveListNow() {
        return liveListNow;
    }

    public void setLiveListNow(List<LiveLessonCover> liveListNow) {
        this.liveListNow = liveListNow;
    }

    public List<LiveLessonCover> getLiveListNear() {
        return liveListNear;
    }

    public void setLiveListNear(List<LiveLessonCover> liveListNear) {
        this.liveListNear = liveListNear;
    }

    public List<LiveLessonCover> getLiveListHistory() {
        return liveListHistory;
    }

    public void setLiveListHistory(List<LiveLessonCover> liveListHistory) {
        this.liveListHistory = liveListHistory;
    }
}
