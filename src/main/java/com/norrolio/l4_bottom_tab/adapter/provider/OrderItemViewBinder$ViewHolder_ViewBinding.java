/*
 * Wires the eight view fields of an OrderItemViewBinder.ViewHolder to views in one order row and
 * later clears them. The constructor finds each view by id in the source view and casts it to the
 * field's type. unbind first forgets the target, so a repeated call throws, and then nulls each
 * field so the holder no longer refers to the row's views.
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

public class OrderItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemViewBinder.ViewHolder target;

  @UiThread
  public OrderItemViewBinder$ViewHolder_ViewBinding(OrderItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails binding right here, and the quoted field
    // name appears in that error.
    target.mTxtOrderSumPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_sum_price, "field 'mTxtOrderSumPrice'", TextView.class);
    target.mTxtOrderDelete = Utils.findRequiredViewAsType(source, R.id.txt_order_delete, "field 'mTxtOrderDelete'", TextView.class);
    target.mTxtOrderPay = Utils.findRequiredViewAsType(source, R.id.txt_order_pay, "field 'mTxtOrderPay'", TextView.class);
    target.mIvLessonImg = Utils.findRequiredViewAsType(source, R.id.iv_lesson_img, "field 'mIvLessonImg'", ImageView.class);
    target.mTvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'mTvLessonTitle'", TextView.class);
    target.mTxtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'mTxtOrderNum'", TextView.class);
    target.mTxtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mTxtOrderTime'", TextView.class);
    target.mTxtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemViewBinder.ViewHolder target = this.target;
    // Clearing the target before the fields makes this binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtOrderSumPrice = null;
    target.mTxtOrderDelete = null;
    target.mTxtOrderPay = null;
    target.mIvLessonImg = null;
    target.mTvLessonTitle = null;
    target.mTxtOrderNum = null;
    target.mTxtOrderTime = null;
    target.mTxtOrderStatus = null;
  }
}
