/*
 * Connects the seven view fields of a LessonTeacherIntroViewBinder.ViewHolder to views found by id
 * under a source view, and clears them on unbind. The constructor needs a view inflated from a
 * layout that has all seven ids. unbind works once, and any later call throws because the target
 * has already been cleared.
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

public class LessonTeacherIntroViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null on unbind, which marks the bindings as cleared.
   */
  private LessonTeacherIntroViewBinder.ViewHolder target;

  @UiThread
  public LessonTeacherIntroViewBinder$ViewHolder_ViewBinding(LessonTeacherIntroViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has the wrong
    // type. A layout change therefore fails when the holder is built rather than later as a null.
    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mTvCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_item_title, "field 'mTvCourseItemTitle'", TextView.class);
    target.mTvCourseInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_course_info1, "field 'mTvCourseInfo1'", TextView.class);
    target.mTvCourseInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_course_info2, "field 'mTvCourseInfo2'", TextView.class);
    target.mIvTypeLabel = Utils.findRequiredViewAsType(source, R.id.iv_type_label, "field 'mIvTypeLabel'", ImageView.class);
    target.mTvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'mTvCoursePrice'", TextView.class);
    target.mTvGradeLabel = Utils.findRequiredViewAsType(source, R.id.tv_grade_label, "field 'mTvGradeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTeacherIntroViewBinder.ViewHolder target = this.target;
    // Nulling this.target before the fields are cleared makes a repeated unbind reach this check
    // and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the holder object is
    // still referenced.
    target.mIvCourseImage = null;
    target.mTvCourseItemTitle = null;
    target.mTvCourseInfo1 = null;
    target.mTvCourseInfo2 = null;
    target.mIvTypeLabel = null;
    target.mTvCoursePrice = null;
    target.mTvGradeLabel = null;
  }
}
