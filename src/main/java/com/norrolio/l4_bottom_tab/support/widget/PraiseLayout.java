/*
 * A like control built from an inflated layout that holds an icon and a count, both looked up by
 * id in onFinishInflate. The constructor reads the checked and unchecked icons from styled
 * attributes, and setInitializePraised loads the starting state. Each throttled click, when
 * AppLoginUtil.needLogin returns true, calls setPraised, which flips isPraised, moves the count by
 * one and redraws; the listener then gets the new count and state. canCancel can stop a liked
 * layout from being unliked.
 */
package com.norrolio.l4_bottom_tab.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 点赞布局
 */

public class PraiseLayout extends LinearLayout {
    private ImageView mIconView;
    private TextView mNumView;
    private int icon_checked;
    private int icon_uncheaked;
    private boolean isPraised;
    private int praiseNum;
    private OnPraiseClickListener mListener;
    private boolean canCancel = true;

    public PraiseLayout(Context context) {
        this(context, null);
    }

    public PraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 and 1 are the first two attributes of R.styleable.PraiseLayout; when either is
        // missing, the dianzan_1 and dianzan drawables are used instead.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
        icon_checked = ta.getResourceId(0, R.drawable.dianzan_1);
        icon_uncheaked = ta.getResourceId(1, R.drawable.dianzan);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist among the inflated children, because setPraised and
        // setInitializePraised use them without null checks, so those methods work only after
        // inflation has finished.
        mIconView = findViewById(R.id.praise_icon);
        mNumView = findViewById(R.id.praise_text);
        // With a two-second window, a quick double tap counts as a single toggle.
        RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Context context = getContext();
                if (context == null) {
                    return ;
                }
                if (AppLoginUtil.needLogin(getContext())) {
                    if (isPraised && !canCancel) {
                        return;
                    }
                    setPraised();
                    if(mListener != null){
                        // The listener runs after the count and icon have changed, so it receives
                        // the updated values; for example, 5 unliked becomes 6 liked.
                        mListener.onClick(PraiseLayout.this, praiseNum, isPraised);
                    }
                }
            }
        });
    }

    public void setListener(OnPraiseClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置点赞的icon
     *
     * @param checked   选中状态icon
     * @param uncheaked 未选中的icon
     */
    private void setIcons(@DrawableRes int checked, @DrawableRes int uncheaked) {
        icon_checked = checked;
        icon_uncheaked = uncheaked;
    }

    public ImageView getIconView() {
        return mIconView;
    }

    public TextView getNumView() {
        return mNumView;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * 是否能取消点赞
     *
     * @param canCancel true:允许取消，false：不允许取消
     */
    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    private void setPraised() {
        // The state flips first and the count follows it, so praised with 6 becomes unpraised with
        // 5 and shows the unchecked icon.
        isPraised = !isPraised;
        if (isPraised) {
            praiseNum++;
            mIconView.setImageResource(icon_checked);
        } else {
            praiseNum--;
            mIconView.setImageResource(icon_uncheaked);
        }
        mNumView.setText(String.valueOf(praiseNum));
    }

    /**
     * Sets the state without notifying the listener and shows the count exactly as given.
     */
    public void setInitializePraised(boolean isPraised, int praiseNum) {
        this.isPraised = isPraised;
        this.praiseNum = praiseNum;
        mNumView.setText(String.valueOf(praiseNum));
        if (this.isPraised) {
            mIconView.setImageResource(icon_checked);
        } else {
            mIconView.setImageResource(icon_uncheaked);
        }
    }

    public interface OnPraiseClickListener {
        void onClick(PraiseLayout layout, int praiseNum, boolean isPraised);
    }
}
