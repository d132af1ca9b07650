/*
 * Groups three lists for a home screen: upcoming lesson covers, promotion messages typed from the
 * adapter provider package, and banner items. Each getter returns the stored list as is, so a
 * field never set comes back null, unlike Banner's item list, which falls back to an empty list.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import com.norrolio.l4_bottom_tab.adapter.provider.Message;

import java.util.List;

public class HomeShowData {

    private List<LiveLessonCover> forthcomingPlayIndex;//即将直播课程
    private List<Message> activityListIndex;//优惠活动信息
    private List<BannerItem> banners;//轮播图

    public List<LiveLessonCover> getForthcomingPlayIndex() {
        return forthcomingPlayIndex;
    }

    public void setForthcomingPlayIndex(List<LiveLessonCover> forthcomingPlayIndex) {
        this.forthcomingPlayIndex = forthcomingPlayIndex;
    }

    public List<Message> getActivityListIndex() {
        return activityListIndex;
    }

    public void setActivityListIndex(List<Message> activityListIndex) {
        this.activityListIndex = activityListIndex;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerItem> banners) {
        this.banners = banners;
    }
}
