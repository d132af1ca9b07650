/*
 * Connects the cover image, title, teacher strip and teacher count views of an online lesson row
 * to the holder's fields, and clears them on unbind. Each lookup is by id in the row view and is
 * typed to the field's class. unbind nulls the holder reference before the fields, so a second
 * call throws.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class MyOnlineLessonViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MyOnlineLessonViewBinder.ViewHolder target;

  @UiThread
  public MyOnlineLessonViewBinder$ViewHolder_ViewBinding(MyOnlineLessonViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here with the field's name in the error, so a
    // mismatch between layout and holder shows up as soon as the row is created.
    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mTvCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_item_title, "field 'mTvCourseItemTitle'", TextView.class);
    // The teacher strip is typed only as a LinearLayout, yet the lesson binder reads its first
    // three children by index as ImageViews.
    target.mLlTeachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'mLlTeachers'", LinearLayout.class);
    target.mTvTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'mTvTeacherNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOnlineLessonViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCourseImage = null;
    target.mTvCourseItemTitle = null;
    target.mLlTeachers = null;
    target.mTvTeacherNum = null;
  }
}
