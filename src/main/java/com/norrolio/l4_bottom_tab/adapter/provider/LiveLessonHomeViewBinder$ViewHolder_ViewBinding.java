/*
 * Connects the eight view fields of a LiveLessonHomeViewBinder.ViewHolder to views found by id
 * under a source view, and clears them on unbind. The source must come from a layout containing
 * all eight ids. A second unbind throws because the target reference is already gone.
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

public class LiveLessonHomeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null on unbind, which marks the bindings as cleared.
   */
  private LiveLessonHomeViewBinder.ViewHolder target;

  @UiThread
  public LiveLessonHomeViewBinder$ViewHolder_ViewBinding(LiveLessonHomeViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view is not the
    // stated type. A mismatched layout therefore fails as the holder is built.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvImage'", ImageView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_course_item_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_course_item_user, "field 'mTvUser'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_course_item_time, "field 'mTvTime'", TextView.class);
    target.mTvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_course_item_appointment, "field 'mTvAppointment'", TextView.class);
    target.mTvGradeLabel = Utils.findRequiredViewAsType(source, R.id.tv_grade_label, "field 'mTvGradeLabel'", TextView.class);
    target.mIvTypeLabel = Utils.findRequiredViewAsType(source, R.id.iv_type_label, "field 'mIvTypeLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonHomeViewBinder.ViewHolder target = this.target;
    // this.target is cleared before the fields, so a repeated unbind reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the views be collected while the holder may still be
    // referenced.
    target.mIvImage = null;
    target.mIvPortrait = null;
    target.mTvUser = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAppointment = null;
    target.mTvGradeLabel = null;
    target.mIvTypeLabel = null;
  }
}
