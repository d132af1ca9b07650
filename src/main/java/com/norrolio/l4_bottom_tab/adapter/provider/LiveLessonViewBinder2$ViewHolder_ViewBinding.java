/*
 * Fills a LiveLessonViewBinder2.ViewHolder's seven view fields from an inflated item_live_lesson_2
 * row, and nulls them on unbind. The constructor looks up every view at once, so a missing ID
 * fails when the holder is created, not later during a bind. unbind may be called only once.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class LiveLessonViewBinder2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind. Null is how a repeat unbind is detected.
   */
  private LiveLessonViewBinder2.ViewHolder target;

  @UiThread
  public LiveLessonViewBinder2$ViewHolder_ViewBinding(LiveLessonViewBinder2.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the ID is absent or the view
    // is not of the requested class.
    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mIvCourseItemPortrait = Utils.findRequiredViewAsType(source, R.id.iv_course_item_portrait, "field 'mIvCourseItemPortrait'", ImageView.class);
    target.mTvCourseItemUser = Utils.findRequiredViewAsType(source, R.id.tv_course_item_user, "field 'mTvCourseItemUser'", TextView.class);
    target.mTvCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_item_title, "field 'mTvCourseItemTitle'", TextView.class);
    // tv_course_appointment and btn_appointment are separate IDs. The button is fetched as a
    // TextView, so any TextView subclass in the layout satisfies it.
    target.mTvCourseAppointment = Utils.findRequiredViewAsType(source, R.id.tv_course_appointment, "field 'mTvCourseAppointment'", TextView.class);
    target.mBtnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'mBtnAppointment'", TextView.class);
    target.mIvTypeLabel = Utils.findRequiredViewAsType(source, R.id.iv_type_label, "field 'mIvTypeLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonViewBinder2.ViewHolder target = this.target;
    // Calling unbind twice throws instead of nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is released here, so the holder keeps no view
    // references after unbinding.
    target.mIvCourseImage = null;
    target.mIvCourseItemPortrait = null;
    target.mTvCourseItemUser = null;
    target.mTvCourseItemTitle = null;
    target.mTvCourseAppointment = null;
    target.mBtnAppointment = null;
    target.mIvTypeLabel = null;
  }
}
