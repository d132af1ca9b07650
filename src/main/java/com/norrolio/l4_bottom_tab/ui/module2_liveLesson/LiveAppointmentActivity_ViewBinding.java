/*
 * Connects the four views of LiveAppointmentActivity to its fields by id and clears them again on
 * unbind.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveAppointmentActivity_ViewBinding implements Unbinder {
  private LiveAppointmentActivity target;

  @UiThread
  public LiveAppointmentActivity_ViewBinding(LiveAppointmentActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAppointmentActivity_ViewBinding(LiveAppointmentActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name is used in the error
    // raised when a view is missing or has the wrong type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'mTvCourseInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAppointmentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTvCourseTitle = null;
    target.mTvCourseInfo = null;
  }
}
