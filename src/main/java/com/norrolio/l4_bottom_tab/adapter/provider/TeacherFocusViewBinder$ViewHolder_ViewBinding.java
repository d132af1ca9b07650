/*
 * Wires the nine view fields of a teacher-focus ViewHolder, including the custom FollowButton, to
 * views in its inflated row, and sets them all to null on unbind. ButterKnife.bind in the holder's
 * constructor creates one instance per holder.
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
import com.norrolio.l4_bottom_tab.support.widget.FollowButton;

public class TeacherFocusViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private TeacherFocusViewBinder.ViewHolder target;

  @UiThread
  public TeacherFocusViewBinder$ViewHolder_ViewBinding(TeacherFocusViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Every field is required: if item_teacher_focus lacks an id or holds a different view type
    // there, binding stops with an exception naming the field, so the layout and the holder must
    // change together.
    target.mIvTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'mIvTeacherImg'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherAge = Utils.findRequiredViewAsType(source, R.id.tv_teacher_age, "field 'mTvTeacherAge'", TextView.class);
    target.mIvTeacherSex = Utils.findRequiredViewAsType(source, R.id.iv_teacher_sex, "field 'mIvTeacherSex'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'mTvTeacherTime'", TextView.class);
    target.mTvCourseRemain = Utils.findRequiredViewAsType(source, R.id.tv_course_remain, "field 'mTvCourseRemain'", TextView.class);
    target.mIvIfClassComplete = Utils.findRequiredViewAsType(source, R.id.iv_if_class_complete, "field 'mIvIfClassComplete'", ImageView.class);
    target.mBtnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'mBtnFocus'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFocusViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views, so the check above rejects any later unbind.
    this.target = null;

    // Dropping these references lets the row's views be collected even if the holder object lives
    // on.
    target.mIvTeacherImg = null;
    target.mTvTeacherName = null;
    target.mTvTeacherAge = null;
    target.mIvTeacherSex = null;
    target.mRatingBar = null;
    target.mTvTeacherTime = null;
    target.mTvCourseRemain = null;
    target.mIvIfClassComplete = null;
    target.mBtnFocus = null;
  }
}
