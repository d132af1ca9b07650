/*
 * Looks up Live2MorePayActivity's order title, teacher and price text views and assigns them to
 * its fields. unbind clears the fields once; a repeated call throws.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class Live2MorePayActivity_ViewBinding implements Unbinder {
    private Live2MorePayActivity target;

    @UiThread
    public Live2MorePayActivity_ViewBinding(Live2MorePayActivity target) {
        // The one-argument form searches the activity's window decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Live2MorePayActivity_ViewBinding(Live2MorePayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextView; the price comes from
        // tv_price, not txt_price.
        target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.txt_order_title, "field 'mTxtOrderTitle'", TextView.class);
        target.mTxtOrderTeachers = Utils.findRequiredViewAsType(source, R.id.txt_order_teachers, "field 'mTxtOrderTeachers'", TextView.class);
        target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTxtPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Live2MorePayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a second unbind fail at the check above.
        this.target = null;

        target.mTxtOrderTitle = null;
        target.mTxtOrderTeachers = null;
        target.mTxtPrice = null;
    }
}
