/*
 * Stand-in for GSYVideoPlayer's GSYVideoModel (com.shuyu.gsyvideoplayer), which no package registry
 * serves. Written from the calls this app makes (OnlineLessonDetailActivity, ListPlayerActivity).
 */
package com.shuyu.gsyvideoplayer.model;

/**
 * One video of a list: its url and title.
 */
public class GSYVideoModel {

    private final String mUrl;
    private final String mTitle;

    public GSYVideoModel(String url, String title) {
        mUrl = url;
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }
}
