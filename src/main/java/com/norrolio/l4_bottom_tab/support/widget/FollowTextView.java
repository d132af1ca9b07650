/*
 * Shows the follow state as text and color. refreshView writes the followed label with
 * R.color.text_gray or the follow label with R.color.orange, and it resolves each color resource
 * against the view's current context.
 */
package com.norrolio.l4_bottom_tab.support.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.norrolio.l4_bottom_tab.R;

/**
 * 关注显示为文字
 *
 */
public class FollowTextView extends AbsFollowView {
    private static final String STR_ADD = "关注"; // 加关注
    private static final String STR_CANCEL = "已关注"; // 取消关注
    private static final int COLOR_ADD_FOLLOW = R.color.orange; // 加关注颜色
    private static final int COLOR_CANCEL_FOLLOW = R.color.text_gray; // 取消关注颜色

    public FollowTextView(Context context) {
        this(context, null);
    }

    public FollowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike FollowButton, this class sets nothing in init, so the text and color stay as inflated
     * until setFollowed or a click calls this method.
     */
    @Override
    protected void refreshView(boolean isFollowed) {
        if (isFollowed) {
            setText(STR_CANCEL);
            setTextColor(ContextCompat.getColor(getContext(), COLOR_CANCEL_FOLLOW));
        } else {
            setText(STR_ADD);
            setTextColor(ContextCompat.getColor(getContext(), COLOR_ADD_FOLLOW));
        }
    }

}
