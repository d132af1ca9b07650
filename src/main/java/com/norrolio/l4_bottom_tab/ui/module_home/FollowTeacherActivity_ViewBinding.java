/*
 * Binds FollowTeacherActivity's recycler and pull-to-refresh views to its fields and clears them
 * on unbind. Without a given root, lookups start at the window's decor view. Each lookup throws if
 * the id is absent or the view is of another type.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowTeacherActivity_ViewBinding implements Unbinder {
  private FollowTeacherActivity target;

  @UiThread
  public FollowTeacherActivity_ViewBinding(FollowTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowTeacherActivity_ViewBinding(FollowTeacherActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.arad_content, "field 'mRefreshView'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTeacherActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
