/*
 * Wires the five view fields of an OnlineLessonViewBinder.ViewHolder to views in one inflated row
 * and later clears them. The constructor looks up each view by id inside the given source view,
 * casts it to the field's type and assigns it. unbind first drops the stored target, so it works
 * once only, and then nulls every field. Construction is marked to run on the UI thread.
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

public class OnlineLessonViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OnlineLessonViewBinder.ViewHolder target;

  @UiThread
  public OnlineLessonViewBinder$ViewHolder_ViewBinding(OnlineLessonViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type, and
    // the quoted field name appears in that error.
    target.mImgOnlineLessonContent = Utils.findRequiredViewAsType(source, R.id.img_online_lesson_content, "field 'mImgOnlineLessonContent'", ImageView.class);
    target.mTxtOnlineLessonTitle = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_title, "field 'mTxtOnlineLessonTitle'", TextView.class);
    target.mTxtOnlineLessonGrade = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_grade, "field 'mTxtOnlineLessonGrade'", TextView.class);
    target.mTxtOnlineLessonPrice = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_price, "field 'mTxtOnlineLessonPrice'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_online_lesson_buy, "field 'mTvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLessonViewBinder.ViewHolder target = this.target;
    // Reading and clearing the target before anything else makes a second unbind throw instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgOnlineLessonContent = null;
    target.mTxtOnlineLessonTitle = null;
    target.mTxtOnlineLessonGrade = null;
    target.mTxtOnlineLessonPrice = null;
    target.mTvBuy = null;
  }
}
