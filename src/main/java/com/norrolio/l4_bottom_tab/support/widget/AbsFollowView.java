/*
 * A follow toggle text view: the click handling lives here, and subclasses only decide the look
 * through refreshView. Every constructor runs init, which subscribes to throttled clicks. Each
 * accepted click, when AppLoginUtil.needLogin returns true, flips isFollowed, repaints through
 * refreshView and then passes the new state to the listener. setFollowed sets the state from
 * outside without notifying the listener, and canCancel can block turning a followed view back to
 * unfollowed.
 */
package com.norrolio.l4_bottom_tab.support.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norrolio.l4_bottom_tab.util.AppLoginUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 关注控件
 *
 */
public abstract class AbsFollowView extends AppCompatTextView {
    private boolean isFollowed; // 是否已关注
    private OnFollowListener mFollowListener; //关注按钮的点击回调
    private boolean canCancel = true; // 是否允许取消

    public AbsFollowView(Context context) {
        this(context, null);
    }

    public AbsFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs from the base constructor, so a subclass override of init executes before the
        // subclass constructor body.
        init();
    }

    /**
     * 设置关注的状态
     *
     * @param followed 是否已关注
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
        refreshView(isFollowed);
    }

    /**
     * 是否允许取消
     *
     * @param canCancel true:允许取消，false：不允许取消
     */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * 关注回调
     *
     * @param followListener 关注状态改变的监听
     */
    public void setFollowListener(OnFollowListener followListener) {
        mFollowListener = followListener;
    }

    /**
     * 初始化按钮
     */
    protected void init() {
        // throttleFirst passes the first click and drops the rest for one second; clicks at 0 ms,
        // 400 ms and 1200 ms give two toggles, at 0 and 1200 ms.
        RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Context context = getContext();
                if (context == null) {
                    return ;
                }
                if (AppLoginUtil.needLogin(context)) {
                    // When canCancel is false, a click on a followed view is ignored, so clicking
                    // can follow but never unfollow.
                    if (isFollowed && !canCancel) {
                        return;
                    }
                    isFollowed = !isFollowed;
                    refreshView(isFollowed);
                    if(mFollowListener != null){
                        mFollowListener.onFollow(AbsFollowView.this, isFollowed());
                    }
                }
            }
        });
    }

    /**
     * 子类刷新视图
     *
     * @param isFollowed 关注状态
     */
    protected abstract void refreshView(boolean isFollowed);

    /**
     * 关注状态改变时监听接口
     */
    public interface OnFollowListener {
        void onFollow(AbsFollowView view, boolean isFollowed);
    }

}
