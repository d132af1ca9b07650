/*
 * Connects a course-type row holder to its five views. The constructor finds each view by id in
 * the row, checks its type and stores it in the holder, and unbind nulls those fields and forgets
 * the holder. A missing id or a view of another type fails at construction, naming the field.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class LiveLessonTypeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LiveLessonTypeViewBinder.ViewHolder target;

  @UiThread
  public LiveLessonTypeViewBinder$ViewHolder_ViewBinding(LiveLessonTypeViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mTvCourseItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_item_title, "field 'mTvCourseItemTitle'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    // Only the container is bound; the binder reads the head images inside it by position.
    target.mLlHeads = Utils.findRequiredViewAsType(source, R.id.ll_heads, "field 'mLlHeads'", LinearLayout.class);
    target.mTvTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'mTvTeacherNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonTypeViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    target.mIvCourseImage = null;
    target.mTvCourseItemTitle = null;
    target.mRatingBar = null;
    target.mLlHeads = null;
    target.mTvTeacherNum = null;
  }
}
