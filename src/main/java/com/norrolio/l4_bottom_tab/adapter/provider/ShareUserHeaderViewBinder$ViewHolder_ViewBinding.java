/*
 * Fills the four view fields of a share-header ViewHolder from its inflated row, and clears them
 * again on unbind so the holder drops its view references; ButterKnife.bind in the holder's
 * constructor creates it.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class ShareUserHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks a binding that has already been cleared.
   */
  private ShareUserHeaderViewBinder.ViewHolder target;

  @UiThread
  public ShareUserHeaderViewBinder$ViewHolder_ViewBinding(ShareUserHeaderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails at once, with an error that
    // quotes the field description.
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", Button.class);
    target.mTvInvitationNum = Utils.findRequiredViewAsType(source, R.id.tv_invitation_num, "field 'mTvInvitationNum'", TextView.class);
    target.mTvGetPoints = Utils.findRequiredViewAsType(source, R.id.tv_get_points, "field 'mTvGetPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserHeaderViewBinder.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvitationCode = null;
    target.mBtnShare = null;
    target.mTvInvitationNum = null;
    target.mTvGetPoints = null;
  }
}
