/*
 * Shows the follow state as a background image. init sets the not-followed image before the base
 * class subscribes to clicks, and refreshView switches between the two drawables on every state
 * change.
 */
package com.norrolio.l4_bottom_tab.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.norrolio.l4_bottom_tab.R;

/**
 * 关注显示为图标
 *
 */
public class FollowButton extends AbsFollowView {
    private static final int IMG_ADD_FOLLOW = R.drawable.attention; // 加关注图标
    private static final int IMG_CANCEL_FOLLOW = R.drawable.attentioned; // 取消关注图标

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // init is called from the base constructor, so the button has its unfollowed look before
        // setFollowed is ever called.
        setBackgroundResource(IMG_ADD_FOLLOW);
        super.init();
    }

    @Override
    protected void refreshView(boolean isFollowed) {
        if (isFollowed) {
            setBackgroundResource(IMG_CANCEL_FOLLOW);
        } else {
            setBackgroundResource(IMG_ADD_FOLLOW);
        }
    }

}
