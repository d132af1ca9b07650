/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), a video
 * renderer no package registry serves. Written from the calls of the app's ListGSYVideoPlayer and
 * ListPlayerActivity. Nothing is decoded: the player shows the video's title and a start button;
 * while "playing" the position moves on by a second each second on the main looper and is reported
 * to the progress listener. Every video is taken to last DURATION.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * Plays one video at a time: set it up, start, pause, resume.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    private static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /**
     * Length of every video in ms (there is no media to read it from).
     */
    private static final int DURATION = 30 * 60 * 1000;
    private static final int TICK = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTitle;
    private final TextView mStartButton;
    private GSYVideoProgressListener mProgressListener;
    private int mState = CURRENT_STATE_NORMAL;
    private int mPosition;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(DURATION, mPosition + TICK);
            if (mPosition == DURATION) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
            if (mProgressListener != null) {
                // The buffered part is fixed at 100 here; the real player reports how much has
                // actually buffered.
                mProgressListener.onProgress((int) (mPosition * 100L / DURATION), 100, mPosition, DURATION);
            }
            // The listener may have paused the video.
            if (mState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(16, 16, 16, 16);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // No click listener is set, so tapping this button does nothing here; the real player's
        // start button starts or pauses the video.
        mStartButton = new TextView(context);
        mStartButton.setTextColor(Color.WHITE);
        mStartButton.setTextSize(18);
        mStartButton.setPadding(24, 24, 24, 24);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Sets up url (shown as title), stopped at its start; cacheWithPlay has no effect here.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mHandler.removeCallbacks(mTick);
        mPosition = 0;
        mTitle.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Plays the set-up video from its start.
     */
    public void startPlayLogic() {
        mHandler.removeCallbacks(mTick);
        mPosition = 0;
        play();
    }

    public void onVideoPause() {
        if (mState == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(mTick);
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mState == CURRENT_STATE_PAUSE) {
            play();
        }
    }

    public int getCurrentState() {
        return mState;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /**
     * Told the position each second while playing; null = nobody.
     */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    private void play() {
        setState(CURRENT_STATE_PLAYING);
        mHandler.postDelayed(mTick, TICK);
    }

    private void setState(int state) {
        mState = state;
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
    }
}
