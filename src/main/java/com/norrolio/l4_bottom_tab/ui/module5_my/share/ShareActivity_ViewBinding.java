/*
 * Binds ShareActivity's list and toolbar views to its fields and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup throws if
 * the id is missing or the view has another type.
 */
package com.norrolio.l4_bottom_tab.ui.module5_my.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.mRvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mRvFriends'", RecyclerView.class);
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFriends = null;
    target.mLlToolbar = null;
  }
}
