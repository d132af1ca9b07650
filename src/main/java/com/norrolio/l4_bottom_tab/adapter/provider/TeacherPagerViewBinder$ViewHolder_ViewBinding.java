/*
 * Fills and clears the view fields of TeacherPagerViewBinder.ViewHolder for one item view. The
 * constructor looks up each of the twelve views by id in the given root and stores it in the
 * holder. unbind nulls the same fields and may run only once per binding instance.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.support.widget.FollowTextView;

public class TeacherPagerViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the bindings as cleared.
   */
  private TeacherPagerViewBinder.ViewHolder target;

  @UiThread
  public TeacherPagerViewBinder$ViewHolder_ViewBinding(TeacherPagerViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the field in that message.
    target.mIvTeacherBg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_bg, "field 'mIvTeacherBg'", ImageView.class);
    target.mIvTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'mIvTeacherImg'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherAge = Utils.findRequiredViewAsType(source, R.id.tv_teacher_age, "field 'mTvTeacherAge'", TextView.class);
    target.mIvTeacherCountry = Utils.findRequiredViewAsType(source, R.id.iv_teacher_country, "field 'mIvTeacherCountry'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvTeacherGrade = Utils.findRequiredViewAsType(source, R.id.tv_teacher_grade, "field 'mTvTeacherGrade'", TextView.class);
    target.mTvAppointmentRemain = Utils.findRequiredViewAsType(source, R.id.tv_appointment_remain, "field 'mTvAppointmentRemain'", TextView.class);
    target.mTvTeacherFocus = Utils.findRequiredViewAsType(source, R.id.tv_teacher_focus, "field 'mTvTeacherFocus'", TextView.class);
    target.mTvTeacherContent = Utils.findRequiredViewAsType(source, R.id.tv_teacher_content, "field 'mTvTeacherContent'", TextView.class);
    target.mTvBtnNext = Utils.findRequiredViewAsType(source, R.id.tv_btn_next, "field 'mTvBtnNext'", TextView.class);
    // The focus button must be a FollowTextView, not just any TextView.
    target.mTvBtnFocus = Utils.findRequiredViewAsType(source, R.id.tv_btn_focus, "field 'mTvBtnFocus'", FollowTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPagerViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    // Dropping these references stops the holder from keeping the item's views alive.
    target.mIvTeacherBg = null;
    target.mIvTeacherImg = null;
    target.mTvTeacherName = null;
    target.mTvTeacherAge = null;
    target.mIvTeacherCountry = null;
    target.mRatingBar = null;
    target.mTvTeacherGrade = null;
    target.mTvAppointmentRemain = null;
    target.mTvTeacherFocus = null;
    target.mTvTeacherContent = null;
    target.mTvBtnNext = null;
    target.mTvBtnFocus = null;
  }
}
