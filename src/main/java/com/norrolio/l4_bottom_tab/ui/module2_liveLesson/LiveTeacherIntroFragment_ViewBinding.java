/*
 * ButterKnife binding for LiveTeacherIntroFragment: the constructor looks up each annotated view
 * id under source and assigns it to the matching field, and unbind sets those fields back to null.
 * An instance can be unbound only once; the target reference doubles as the flag that records
 * this.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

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
import com.lzy.ninegrid.NineGridView;

public class LiveTeacherIntroFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private LiveTeacherIntroFragment target;

  @UiThread
  public LiveTeacherIntroFragment_ViewBinding(LiveTeacherIntroFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type.
    target.mIvTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'mIvTeacherImg'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mIvTeacherSex = Utils.findRequiredViewAsType(source, R.id.iv_teacher_sex, "field 'mIvTeacherSex'", ImageView.class);
    target.mIvTeacherCountry = Utils.findRequiredViewAsType(source, R.id.iv_teacher_country, "field 'mIvTeacherCountry'", ImageView.class);
    target.mTvTeacherAge = Utils.findRequiredViewAsType(source, R.id.tv_teacher_age, "field 'mTvTeacherAge'", TextView.class);
    target.mTvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'mTvTeacherTime'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTvTeacherGrade = Utils.findRequiredViewAsType(source, R.id.tv_teacher_grade, "field 'mTvTeacherGrade'", TextView.class);
    target.mTvTeacherEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_teacher_evaluate, "field 'mTvTeacherEvaluate'", TextView.class);
    target.mBtnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'mBtnFocus'", FollowButton.class);
    target.mTvDetailCourse = Utils.findRequiredViewAsType(source, R.id.tv_detail_course, "field 'mTvDetailCourse'", TextView.class);
    target.mTvDetailGrade = Utils.findRequiredViewAsType(source, R.id.tv_detail_grade, "field 'mTvDetailGrade'", TextView.class);
    target.mTvDetailHour = Utils.findRequiredViewAsType(source, R.id.tv_detail_hour, "field 'mTvDetailHour'", TextView.class);
    target.mTvDetailFocus = Utils.findRequiredViewAsType(source, R.id.tv_detail_focus, "field 'mTvDetailFocus'", TextView.class);
    target.mTvDetailIntro = Utils.findRequiredViewAsType(source, R.id.tv_detail_intro, "field 'mTvDetailIntro'", TextView.class);
    target.mNineGrid = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'mNineGrid'", NineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still nulled through
    // the copy.
    LiveTeacherIntroFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the destroyed view hierarchy be released while the fragment
    // instance itself lives on.
    target.mIvTeacherImg = null;
    target.mTvTeacherName = null;
    target.mIvTeacherSex = null;
    target.mIvTeacherCountry = null;
    target.mTvTeacherAge = null;
    target.mTvTeacherTime = null;
    target.mRatingBar = null;
    target.mTvTeacherGrade = null;
    target.mTvTeacherEvaluate = null;
    target.mBtnFocus = null;
    target.mTvDetailCourse = null;
    target.mTvDetailGrade = null;
    target.mTvDetailHour = null;
    target.mTvDetailFocus = null;
    target.mTvDetailIntro = null;
    target.mNineGrid = null;
  }
}
