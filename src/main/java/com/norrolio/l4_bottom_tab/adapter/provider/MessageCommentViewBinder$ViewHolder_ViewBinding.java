/*
 * Fills a MessageCommentViewBinder.ViewHolder's eight views from an inflated comment row and nulls
 * them on unbind. These are the avatar, the name, content and time, two PraiseLayouts and the
 * reply container. The constructor binds everything at once, so the row layout must contain every
 * ID. unbind can run only once.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.support.widget.PraiseLayout;

public class MessageCommentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MessageCommentViewBinder.ViewHolder target;

  @UiThread
  public MessageCommentViewBinder$ViewHolder_ViewBinding(MessageCommentViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its ID is missing or the view is of a
    // different class.
    target.mIvCommentUserImg = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_img, "field 'mIvCommentUserImg'", ImageView.class);
    target.mTvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'mTvCommentUserName'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", TextView.class);
    // The comment and the reply each get their own PraiseLayout, under separate IDs.
    target.mPraiseComment = Utils.findRequiredViewAsType(source, R.id.praise_comment, "field 'mPraiseComment'", PraiseLayout.class);
    // The reply block is bound as a ConstraintLayout, so the layout must use that class, or a
    // subclass of it, for cl_reply.
    target.mClReply = Utils.findRequiredViewAsType(source, R.id.cl_reply, "field 'mClReply'", ConstraintLayout.class);
    target.mTvCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'mTvCommentReply'", TextView.class);
    target.mPraiseReply = Utils.findRequiredViewAsType(source, R.id.praise_reply, "field 'mPraiseReply'", PraiseLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentViewBinder.ViewHolder target = this.target;
    // Unbinding again fails, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared so that the holder holds no views after unbinding.
    target.mIvCommentUserImg = null;
    target.mTvCommentUserName = null;
    target.mTvCommentContent = null;
    target.mTvCommentTime = null;
    target.mPraiseComment = null;
    target.mClReply = null;
    target.mTvCommentReply = null;
    target.mPraiseReply = null;
  }
}
