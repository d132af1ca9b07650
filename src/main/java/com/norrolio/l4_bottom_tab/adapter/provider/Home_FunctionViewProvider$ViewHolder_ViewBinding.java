/*
 * Assigns and later clears the two LinearLayout fields of Home_FunctionViewProvider.ViewHolder,
 * looking each one up by id in the row view. unbind sets both fields and its own target reference
 * to null.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class Home_FunctionViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private Home_FunctionViewProvider.ViewHolder target;

  @UiThread
  public Home_FunctionViewProvider$ViewHolder_ViewBinding(
      Home_FunctionViewProvider.ViewHolder target, View source) {
    this.target = target;

    target.mItemTeacher = Utils.findRequiredViewAsType(source, R.id.ll_item_home_function_teacher, "field 'mItemTeacher'", LinearLayout.class);
    target.mItemCourse = Utils.findRequiredViewAsType(source, R.id.ll_item_home_function_course, "field 'mItemCourse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_FunctionViewProvider.ViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTeacher = null;
    target.mItemCourse = null;
  }
}
