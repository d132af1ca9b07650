/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves.
 * Written from the calls this app makes (LiveLessonDetailActivity, OnlineLessonDetailActivity,
 * ShareActivity). There is no share client here, so open() shows no panel and reports an error
 * through the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: what to share, the platforms to offer, and who hears the outcome.
 */
public class ShareAction {

    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    /**
     * Ignored here; Umeng's ShareAction keeps the media for its share panel.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Posts onError to the main thread; the platform is null because none was picked.
     */
    public void open() {
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, new IllegalStateException("no share client in this build"));
            }
        });
    }
}
