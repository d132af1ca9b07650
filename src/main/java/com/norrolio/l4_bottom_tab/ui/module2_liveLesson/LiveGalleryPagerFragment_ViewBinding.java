/*
 * Binds the fragment's annotated view fields. The constructor finds each required view by id in
 * the inflated source, assigns it to the target, and routes clicks on the buy button to
 * onViewClicked. unbind nulls every field and removes that click listener; it may run only once
 * per binding, and a second call throws IllegalStateException.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class LiveGalleryPagerFragment_ViewBinding implements Unbinder {
  private LiveGalleryPagerFragment target;

  private View buyView;

  @UiThread
  public LiveGalleryPagerFragment_ViewBinding(final LiveGalleryPagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvCourseInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info, "field 'mTvCourseInfo'", TextView.class);
    target.mIvCourseTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_img, "field 'mIvCourseTeacherImg'", ImageView.class);
    target.mTvCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_name, "field 'mTvCourseTeacherName'", TextView.class);
    target.mTvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'mTvCoursePrice'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    // The buy button is fetched untyped first because the same view serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.btn_course_buy, "field 'mBtnCourseBuy' and method 'onViewClicked'");
    target.mBtnCourseBuy = Utils.castView(view, R.id.btn_course_buy, "field 'mBtnCourseBuy'", Button.class);
    // The button is kept here as well, so unbind can detach its listener after the target's field
    // is already cleared.
    buyView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_grade_label, "field 'mTvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGalleryPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.mIvCourseImage = null;
    target.mTvCourseTitle = null;
    target.mTvCourseInfo = null;
    target.mIvCourseTeacherImg = null;
    target.mTvCourseTeacherName = null;
    target.mTvCoursePrice = null;
    target.mTvCourseTime = null;
    target.mBtnCourseBuy = null;
    target.mTvLabel = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
