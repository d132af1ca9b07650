package com.norrolio.l3_common.video;

import android.view.View;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.ToolBarActivity;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with a player for a list of videos, one at a time. A video plays only if allowPlay lets
 * it, whether it is chosen (changeVideo) or started with the player's start button.
 */
public abstract class ListPlayerActivity<T extends BasePresenter, E extends BaseModel> extends ToolBarActivity<T, E> {

    private ListGSYVideoPlayer mPlayer;
    private List<GSYVideoModel> mVideos = new ArrayList<>();
    /**
     * Index in mVideos of the video set up last; 0 after setVideoUrl.
     */
    private int mPosition;

    /**
     * The player in the content view.
     */
    protected abstract ListGSYVideoPlayer findPlayer();

    /**
     * Asked before the video at url plays; false = it does not play.
     */
    protected boolean allowPlay(String url) {
        return true;
    }

    /**
     * Finds the player (after setContentView). Its start button pauses and resumes, or plays the
     * current video.
     */
    protected void initVideo() {
        mPlayer = findPlayer();
        // Replaces the player's own start handling, so a stopped or finished video passes through
        // allowPlay again.
        mPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    mPlayer.onVideoPause();
                } else if (mPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                    mPlayer.onVideoResume();
                } else {
                    // Any state other than playing or paused goes through changeVideo and so
                    // through allowPlay.
                    changeVideo(mPosition);
                }
            }
        });
    }

    /**
     * The player (there is no separate full-screen player here).
     */
    public ListGSYVideoPlayer getGSYVideoPlayer() {
        return mPlayer;
    }

    /**
     * Replaces the videos; the first is set up, not playing.
     */
    protected void setVideoUrl(List<GSYVideoModel> videos) {
        // The list is kept, not copied; an empty one leaves the player as it was.
        mVideos = videos;
        if (!videos.isEmpty()) {
            setUpVideo(0);
        }
    }

    /**
     * Plays the video at position if allowPlay lets it. A refused one leaves the current video,
     * playing or paused, under its own rule again (a caller may have switched it first).
     */
    protected void changeVideo(int position) {
        // Out of range or refused: nothing new is set up.
        if (position >= mVideos.size() || !allowPlay(mVideos.get(position).getUrl())) {
            int state = mPlayer.getCurrentState();
            if (state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING || state == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                // The result is dropped: only what allowPlay itself does (pausing, showing the
                // cover) has an effect here.
                allowPlay(mVideos.get(mPosition).getUrl());
            }
            return;
        }
        setUpVideo(position);
        // An allowed video starts uncovered even if the trial cover was up.
        mPlayer.hideShikanView();
        mPlayer.startPlayLogic();
    }

    private void setUpVideo(int position) {
        mPosition = position;
        // false: the video is not cached while it plays.
        mPlayer.setUp(mVideos.get(position).getUrl(), false, mVideos.get(position).getTitle());
    }

    /**
     * Also called directly by subclasses to stop the video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Null when onPause runs before initVideo.
        if (mPlayer != null) {
            mPlayer.onVideoPause();
        }
    }
}
