/*
 * Fills a MessageActiveViewBinder.ViewHolder's three TextViews from an inflated message row, and
 * nulls them on unbind. All lookups happen in the constructor. unbind is single-use.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class MessageActiveViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MessageActiveViewBinder.ViewHolder target;

  @UiThread
  public MessageActiveViewBinder$ViewHolder_ViewBinding(MessageActiveViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a non-TextView view throws at once with the quoted field name.
    target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
    target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTvMsgTime'", TextView.class);
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActiveViewBinder.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsgTitle = null;
    target.mTvMsgTime = null;
    target.mTvMsgContent = null;
  }
}
