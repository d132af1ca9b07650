/*
 * Looks up Live2OnePayActivity's seven views and sends clicks on both option layouts to
 * onPayOptionClicked through debouncing listeners. The two clickable views are kept in fields so
 * unbind can remove their listeners after clearing every bound field.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class Live2OnePayActivity_ViewBinding implements Unbinder {
  private Live2OnePayActivity target;

  /**
   * Holds the pay_option_ta view so unbind can detach its click listener.
   */
  private View view2131296820;

  /**
   * Holds the pay_option_no_ta view for the same reason.
   */
  private View view2131296819;

  @UiThread
  public Live2OnePayActivity_ViewBinding(Live2OnePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Live2OnePayActivity_ViewBinding(final Live2OnePayActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.txt_order_title, "field 'mTxtOrderTitle'", TextView.class);
    target.mTxtOrderTeachers = Utils.findRequiredViewAsType(source, R.id.txt_order_teachers, "field 'mTxtOrderTeachers'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTvPriceTa = Utils.findRequiredViewAsType(source, R.id.tv_price_ta, "field 'mTvPriceTa'", TextView.class);
    // findRequiredView followed by castView gives an error message that names both the field and
    // the click method if the view is missing or is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.pay_option_ta, "field 'mPayOptionTa' and method 'onPayOptionClicked'");
    target.mPayOptionTa = Utils.castView(view, R.id.pay_option_ta, "field 'mPayOptionTa'", LinearLayout.class);
    view2131296820 = view;
    // A DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap triggers onPayOptionClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOptionClicked(p0);
      }
    });
    target.mTvPriceNoTa = Utils.findRequiredViewAsType(source, R.id.tv_price_no_ta, "field 'mTvPriceNoTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_option_no_ta, "field 'mPayOptionNoTa' and method 'onPayOptionClicked'");
    target.mPayOptionNoTa = Utils.castView(view, R.id.pay_option_no_ta, "field 'mPayOptionNoTa'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOptionClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Live2OnePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.mTxtOrderTitle = null;
    target.mTxtOrderTeachers = null;
    target.mTxtPrice = null;
    target.mTvPriceTa = null;
    target.mPayOptionTa = null;
    target.mTvPriceNoTa = null;
    target.mPayOptionNoTa = null;

    // Removing the listeners stops the views from calling onPayOptionClicked on the activity after
    // unbind.
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
