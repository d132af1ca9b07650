/*
 * Connects the four views of a course message row to the holder's fields, and clears them again.
 * The constructor looks up each view by its id in the row view and stores it in the matching
 * holder field. unbind drops the holder reference and then nulls those fields, so it may run only
 * once per binding.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class MessageCourseViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MessageCourseViewBinder.ViewHolder target;

  @UiThread
  public MessageCourseViewBinder$ViewHolder_ViewBinding(MessageCourseViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error.
    target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTvMsgTime'", TextView.class);
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
    target.mBtnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'mBtnStartLive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCourseViewBinder.ViewHolder target = this.target;
    // A second call finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgTitle = null;
    target.mTvMsgTime = null;
    target.mTvMsgContent = null;
    target.mBtnStartLive = null;
  }
}
