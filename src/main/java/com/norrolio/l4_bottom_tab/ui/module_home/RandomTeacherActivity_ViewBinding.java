/*
 * Assigns RandomTeacherActivity's teacher RecyclerView and its type TextView from views found
 * under a root view, and clears both fields in unbind(). The one-argument constructor uses the
 * window's decor view as the root. No click handlers are bound here, so unbind() only has to null
 * the fields.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class RandomTeacherActivity_ViewBinding implements Unbinder {
    private RandomTeacherActivity target;

    @UiThread
    public RandomTeacherActivity_ViewBinding(RandomTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RandomTeacherActivity_ViewBinding(RandomTeacherActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view found is not of the requested
        // type.
        target.mRvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher_pager, "field 'mRvTeacher'", RecyclerView.class);
        target.mTvTeacherType = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type, "field 'mTvTeacherType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RandomTeacherActivity target = this.target;
        // A second unbind() fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTeacher = null;
        target.mTvTeacherType = null;
    }
}
