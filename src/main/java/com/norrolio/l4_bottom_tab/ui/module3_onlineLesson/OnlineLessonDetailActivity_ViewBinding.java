/*
 * Connects OnlineLessonDetailActivity's @BindView fields and @OnClick methods to the views in its
 * layout. The constructor looks up each view by id, stores it in the activity's field and installs
 * click listeners that forward to the activity, and unbind undoes all of it. The four clickable
 * views are also kept in fields of their own so unbind can detach their listeners. The constructor
 * must run after the content view is set, and unbind may run only once.
 */
package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class OnlineLessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private OnlineLessonDetailActivity target;

  /**
   * These four fields exist only so unbind can remove the listeners set on these views.
   */
  private View viewShare;
  private View viewComment;
  private View viewBuy;
  private View viewServer;

  @UiThread
  public OnlineLessonDetailActivity_ViewBinding(OnlineLessonDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLessonDetailActivity_ViewBinding(final OnlineLessonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_time, "field 'mTxtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_online_lesson_share, "field 'mTxtShare' and method 'onShareClicked'");
    target.mTxtShare = Utils.castView(view, R.id.txt_online_lesson_share, "field 'mTxtShare'", TextView.class);
    viewShare = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click from any such
    // listener is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_online_lesson_comment, "field 'mTxtComment', method 'onViewClicked', and method 'onCommentBtnClick'");
    target.mTxtComment = Utils.castView(view, R.id.txt_online_lesson_comment, "field 'mTxtComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap runs onViewClicked and then onCommentBtnClick, in that order, because both
        // methods are bound to this id.
        target.onViewClicked(p0);
        target.onCommentBtnClick();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_online_lesson_detail, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_online_lesson_detail, "field 'mViewPager'", ViewPager.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_detail_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtBuyer = Utils.findRequiredViewAsType(source, R.id.txt_online_lesson_detail_buyer, "field 'mTxtBuyer'", TextView.class);
    target.mTxtExpiryDate = Utils.findRequiredViewAsType(source, R.id.txt_expiry_date, "field 'mTxtExpiryDate'", TextView.class);
    target.mLlOnlineLessonDetailHeader = Utils.findRequiredViewAsType(source, R.id.ll_online_lesson_detail_header, "field 'mLlOnlineLessonDetailHeader'", LinearLayout.class);
    target.mRlBottomPrice = Utils.findRequiredViewAsType(source, R.id.rl_bottom_price, "field 'mRlBottomPrice'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_to_buy, "field 'mBtnToBuy' and method 'onViewClicked'");
    target.mBtnToBuy = Utils.castView(view, R.id.btn_to_buy, "field 'mBtnToBuy'", Button.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_server has no field; only its click listener is installed.
    view = Utils.findRequiredView(source, R.id.btn_server, "method 'onViewClicked'");
    viewServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLessonDetailActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.mTxtTitle = null;
    target.mTxtTime = null;
    target.mTxtShare = null;
    target.mTxtComment = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTxtPrice = null;
    target.mTxtBuyer = null;
    target.mTxtExpiryDate = null;
    target.mLlOnlineLessonDetailHeader = null;
    target.mRlBottomPrice = null;
    target.mToolbar = null;
    target.mBtnToBuy = null;

    // Removing the listeners breaks the views' references back to the activity through target.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewServer.setOnClickListener(null);
    viewServer = null;
  }
}
