package com.norrolio.l3_common.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of a ListPlayerActivity, with a cover that tells a trial is over (试看结束) and
 * keeps taps off the start button.
 */
public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Covers the whole player and is added last, so it lies above the player's own views.
     */
    private final TextView mShikanView;

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShikanView = new TextView(context);
        mShikanView.setText("试看结束，购买后观看完整课程");
        mShikanView.setTextColor(Color.WHITE);
        mShikanView.setBackgroundColor(Color.BLACK);
        mShikanView.setGravity(Gravity.CENTER);
        // Clickable so taps stop at the cover and never reach the start button under it.
        mShikanView.setClickable(true);
        // Hidden until showShikanView; changeVideo hides it again when a video is allowed.
        mShikanView.setVisibility(GONE);
        addView(mShikanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showShikanView() {
        mShikanView.setVisibility(VISIBLE);
    }

    public void hideShikanView() {
        mShikanView.setVisibility(GONE);
    }
}
