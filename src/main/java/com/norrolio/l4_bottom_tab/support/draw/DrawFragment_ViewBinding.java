/*
 * Binds DrawFragment's views into its fields and routes their clicks to onViewClicked. The
 * constructor looks up each required view in source, casts five of them into the target's fields,
 * and gives each clickable view a DebouncingOnClickListener that forwards to target.onViewClicked.
 * The clickable views are also kept in this object so unbind can detach their listeners. unbind
 * nulls the target's fields and listeners. It may be called only once; a second call throws
 * IllegalStateException.
 */
package com.norrolio.l4_bottom_tab.support.draw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class DrawFragment_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private DrawFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View view2131296379;

  private View view2131296366;

  private View view2131296369;

  private View view2131296370;

  private View view2131296352;

  @UiThread
  public DrawFragment_ViewBinding(final DrawFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_undo, "field 'mBtnUndo' and method 'onViewClicked'");
    target.mBtnUndo = Utils.castView(view, R.id.btn_undo, "field 'mBtnUndo'", ImageButton.class);
    view2131296379 = view;
    // The debouncing listener drops rapid repeated clicks before calling target.onViewClicked, so
    // all buttons share one handler that must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "field 'mBtnRedo' and method 'onViewClicked'");
    target.mBtnRedo = Utils.castView(view, R.id.btn_redo, "field 'mBtnRedo'", ImageButton.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove' and method 'onViewClicked'");
    target.mBtnRemove = Utils.castView(view, R.id.btn_remove, "field 'mBtnRemove'", ImageButton.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", ImageButton.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The board is bound as a FrameLayout field with no click listener, so unbind only nulls it.
    target.mFlBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'mFlBoard'", FrameLayout.class);
    // The close button gets a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mBtnUndo = null;
    target.mBtnRedo = null;
    target.mBtnRemove = null;
    target.mBtnSave = null;
    target.mFlBoard = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
