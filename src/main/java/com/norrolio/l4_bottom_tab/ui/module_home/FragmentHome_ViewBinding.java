/*
 * Binds FragmentHome's header and list views to its fields and wires the user-info row's click to
 * onViewClicked; unbind clears all of these. The only constructor takes the root view explicitly,
 * and FragmentHome passes its inflated layout. Each lookup throws if the id is missing, and a
 * typed lookup also throws if the view is of another class.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Holds the rl_user_info view so unbind can remove its click listener.
   */
  private View view2131296910;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    target.mIvHomeBarUser = Utils.findRequiredViewAsType(source, R.id.iv_home_bar_user, "field 'mIvHomeBarUser'", ImageView.class);
    target.mTvHomeBarName = Utils.findRequiredViewAsType(source, R.id.tv_home_bar_name, "field 'mTvHomeBarName'", TextView.class);
    target.mTvHomeBarNum = Utils.findRequiredViewAsType(source, R.id.tv_home_bar_num, "field 'mTvHomeBarNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131296910 = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks for a short moment after one is handled, so
    // rapid taps call onViewClicked once.
    view2131296910.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHomeBarUser = null;
    target.mTvHomeBarName = null;
    target.mTvHomeBarNum = null;
    target.mRecyclerView = null;
    target.mTvLogin = null;

    // Removing the listener drops its reference to the fragment, which it captured as target.
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
