/*
 * Fills and clears the view fields of CommentTeacherIntroViewBinder.ViewHolder. The constructor
 * looks up each view by id in the row and assigns it to the holder, and unbind sets those fields
 * to null so the holder no longer points at the views. unbind works only once per binding, because
 * it drops its reference to the target.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class CommentTeacherIntroViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CommentTeacherIntroViewBinder.ViewHolder target;

  @UiThread
  public CommentTeacherIntroViewBinder$ViewHolder_ViewBinding(
      CommentTeacherIntroViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from the description string when the id is
    // missing or the view has another type.
    target.mIvParentImg = Utils.findRequiredViewAsType(source, R.id.iv_parent_img, "field 'mIvParentImg'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtDate'", TextView.class);
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'mTxtClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTeacherIntroViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the check above.
    this.target = null;

    target.mIvParentImg = null;
    target.mTxtName = null;
    target.mRatingBar = null;
    target.mTxtContent = null;
    target.mTxtDate = null;
    target.mTxtClass = null;
  }
}
