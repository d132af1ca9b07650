/*
 * Binds the fragment's RecyclerView field from its inflated view and clears it again on unbind.
 * Build it with the fragment and its root view, and call unbind once when that view goes away.
 */
package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class OnlineLessonPeriodListFragment_ViewBinding implements Unbinder {
  private OnlineLessonPeriodListFragment target;

  @UiThread
  public OnlineLessonPeriodListFragment_ViewBinding(OnlineLessonPeriodListFragment target,
      View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLessonPeriodListFragment target = this.target;
    // The first unbind nulls target, so a second call throws and each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
