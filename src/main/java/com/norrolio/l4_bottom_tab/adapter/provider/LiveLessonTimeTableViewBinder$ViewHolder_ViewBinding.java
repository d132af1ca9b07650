/*
 * Connects a timetable row holder to its eight views. The constructor finds each view by id in the
 * row and assigns it to the matching holder field, and unbind nulls them all and forgets the
 * holder. A missing id fails at construction, and typed lookups also fail on a view of the wrong
 * class.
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

public class LiveLessonTimeTableViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LiveLessonTimeTableViewBinder.ViewHolder target;

  @UiThread
  public LiveLessonTimeTableViewBinder$ViewHolder_ViewBinding(LiveLessonTimeTableViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The line is kept as a plain View, so this lookup does no type check; the start button, by
    // contrast, only has to be a TextView.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvIconLabel = Utils.findRequiredViewAsType(source, R.id.iv_icon_label, "field 'mIvIconLabel'", ImageView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvLiveRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_live_remaining_time, "field 'mTvLiveRemainingTime'", TextView.class);
    target.mIvTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'mIvTeacherImg'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mBtnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'mBtnStartLive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonTimeTableViewBinder.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws before a field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewLine = null;
    target.mIvIconLabel = null;
    target.mTvLiveTime = null;
    target.mTvLiveTitle = null;
    target.mTvLiveRemainingTime = null;
    target.mIvTeacherImg = null;
    target.mTvTeacherName = null;
    target.mBtnStartLive = null;
  }
}
