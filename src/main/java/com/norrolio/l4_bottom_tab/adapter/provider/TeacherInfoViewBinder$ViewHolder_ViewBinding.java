/*
 * Connects the five view fields of a teacher-info ViewHolder to the views of its inflated row and
 * clears them on unbind; ButterKnife.bind in the holder's constructor creates it.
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

public class TeacherInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TeacherInfoViewBinder.ViewHolder target;

  @UiThread
  public TeacherInfoViewBinder$ViewHolder_ViewBinding(TeacherInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type in item_teacher_info makes binding fail with an
    // exception naming the field.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'mTxtTeacherName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mTxtDuration'", TextView.class);
    target.mTxtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'mTxtIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoViewBinder.ViewHolder target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTxtTeacherName = null;
    target.mRatingBar = null;
    target.mTxtDuration = null;
    target.mTxtIntro = null;
  }
}
