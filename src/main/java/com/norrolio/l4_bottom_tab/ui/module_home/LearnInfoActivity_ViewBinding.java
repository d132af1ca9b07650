/*
 * Assigns LearnInfoActivity's two RecyclerView fields and its commit button from views found under
 * a root view, and undoes this in unbind(). The one-argument constructor uses the window's decor
 * view as the root. Clicks go through a DebouncingOnClickListener, which drops rapid repeated
 * clicks, and the button is kept in a field so that unbind() can clear its listener.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class LearnInfoActivity_ViewBinding implements Unbinder {
    private LearnInfoActivity target;

    /**
     * Holds the commit button so that unbind() can remove the click listener set in the
     * constructor.
     */
    private View view2131296377;

    @UiThread
    public LearnInfoActivity_ViewBinding(LearnInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearnInfoActivity_ViewBinding(final LearnInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mRvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'mRvGrade'", RecyclerView.class);
        target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
        // Throws if the layout has no view with this id, naming the method in the message.
        view = Utils.findRequiredView(source, R.id.btn_student_info_commit, "method 'onViewClicked'");
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnInfoActivity target = this.target;
        // A second unbind() fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvGrade = null;
        target.mRvCourse = null;

        view2131296377.setOnClickListener(null);
        view2131296377 = null;
    }
}
