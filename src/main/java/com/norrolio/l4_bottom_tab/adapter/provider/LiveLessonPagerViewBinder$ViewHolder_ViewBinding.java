/*
 * Connects a pager row holder to its views. The constructor finds the title, pager and indicator
 * by id in the row and stores them in the holder, and unbind drops those references and the holder
 * itself. Each lookup is required and type-checked, so a row that lacks one of the ids, or has a
 * view of another type there, fails at construction.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveLessonPagerViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LiveLessonPagerViewBinder.ViewHolder target;

  @UiThread
  public LiveLessonPagerViewBinder$ViewHolder_ViewBinding(LiveLessonPagerViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonPagerViewBinder.ViewHolder target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
  }
}
