/*
 * Stand-in for GSYVideoPlayer's GSYVideoProgressListener (com.shuyu.gsyvideoplayer), which no
 * package registry serves. Written from the calls this app makes (OnlineLessonDetailActivity).
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told the playing position while a video plays.
 */
public interface GSYVideoProgressListener {

    /**
     * @param progress        played part in percent
     * @param secProgress     buffered part in percent
     * @param currentPosition position in ms
     * @param duration        length in ms
     */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
