/*
 * Fills a LiveLessonViewBinder1.ViewHolder's six view fields from an inflated lesson row, and
 * empties them again when unbind is called. The constructor does all the lookups at once, and
 * unbind reverses them. After that the instance cannot be reused.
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

public class LiveLessonViewBinder1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null afterwards means the bindings are
   * already cleared.
   */
  private LiveLessonViewBinder1.ViewHolder target;

  @UiThread
  public LiveLessonViewBinder1$ViewHolder_ViewBinding(LiveLessonViewBinder1.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is missing or the view has another
    // type, so the row layout must contain all six IDs.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_course_image, "field 'mIvImage'", ImageView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_course_item_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_course_item_user, "field 'mTvUser'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_course_item_time, "field 'mTvTime'", TextView.class);
    target.mTvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_course_item_appointment, "field 'mTvAppointment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonViewBinder1.ViewHolder target = this.target;
    // Unbinding is one-shot: a second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.mIvImage = null;
    target.mIvPortrait = null;
    target.mTvUser = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAppointment = null;
  }
}
