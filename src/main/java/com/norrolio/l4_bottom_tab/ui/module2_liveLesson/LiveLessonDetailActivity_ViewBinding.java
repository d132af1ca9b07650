/*
 * Connects a LiveLessonDetailActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's field. It gives each clickable view a listener that forwards the
 * tapped view to target.onViewClicked. unbind nulls those fields, removes the listeners and drops
 * its own references, and it can run only once.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

/**
 * Written by hand in the form ButterKnife generates: binds LiveLessonDetailActivity's 13 views and
 * its four click targets (onViewClicked), and clears them again in unbind.
 */
public class LiveLessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private LiveLessonDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewBtnToBuy;

  private View viewBtnServer;

  private View viewTvChooseTime;

  private View viewFlPpt;

  @UiThread
  public LiveLessonDetailActivity_ViewBinding(LiveLessonDetailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity;
    // this only works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLessonDetailActivity_ViewBinding(final LiveLessonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. A layout change therefore fails here rather than later with a null.
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mIvCourseImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvCourseImage'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mIvTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'mIvTeacherImg'", ImageView.class);
    // Bound as a WebView, whatever the field's name suggests.
    target.mTvCourseDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_course_detail1, "field 'mTvCourseDetail1'", WebView.class);
    target.mTvCourseDetailTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_title2, "field 'mTvCourseDetailTitle2'", TextView.class);
    target.mTvGradeLabel = Utils.findRequiredViewAsType(source, R.id.tv_grade_label, "field 'mTvGradeLabel'", TextView.class);
    target.mTxtBuyer = Utils.findRequiredViewAsType(source, R.id.txt_live_lesson_detail_buyer, "field 'mTxtBuyer'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_live_lesson_detail_price, "field 'mTxtPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ppt, "field 'mFlPpt' and method 'onViewClicked'");
    target.mFlPpt = Utils.castView(view, R.id.fl_ppt, "field 'mFlPpt'", FrameLayout.class);
    viewFlPpt = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap runs onViewClicked once; all four targets forward to that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCourseTimeList = Utils.findRequiredViewAsType(source, R.id.tv_course_time_list, "field 'mTvCourseTimeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'mTvChooseTime' and method 'onViewClicked'");
    target.mTvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'mTvChooseTime'", TextView.class);
    viewTvChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_buy, "field 'mBtnToBuy' and method 'onViewClicked'");
    target.mBtnToBuy = Utils.castView(view, R.id.btn_to_buy, "field 'mBtnToBuy'", Button.class);
    viewBtnToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_server gets only a listener; no field on the activity holds it, so viewBtnServer is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.btn_server, "method 'onViewClicked'");
    viewBtnServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonDetailActivity target = this.target;
    // A second unbind throws instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.mTvCourseTitle = null;
    target.mIvCourseImage = null;
    target.mTvTeacherName = null;
    target.mIvTeacherImg = null;
    target.mTvCourseDetail1 = null;
    target.mTvCourseDetailTitle2 = null;
    target.mTvGradeLabel = null;
    target.mTxtBuyer = null;
    target.mTxtPrice = null;
    target.mFlPpt = null;
    target.mTvCourseTimeList = null;
    target.mTvChooseTime = null;
    target.mBtnToBuy = null;

    // Each listener is removed, so the view no longer forwards clicks to the activity, and then
    // the reference to the view is dropped.
    viewFlPpt.setOnClickListener(null);
    viewFlPpt = null;
    viewTvChooseTime.setOnClickListener(null);
    viewTvChooseTime = null;
    viewBtnToBuy.setOnClickListener(null);
    viewBtnToBuy = null;
    viewBtnServer.setOnClickListener(null);
    viewBtnServer = null;
  }
}
