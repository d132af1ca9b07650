/*
 * Renders the Home_Function row, which holds two entry points: one opens RandomTeacherActivity and
 * the other opens LessonActivity with TYPE_RECOMMEND. The item carries no data, so binding only
 * attaches click listeners to the two layouts. Each click first checks UserSelectionSpec's
 * isOnPrepared flag and does nothing when it is false.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.module_home.LessonActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.RandomTeacherActivity;

import me.drakeet.multitype.ItemViewBinder;

public class Home_FunctionViewProvider extends ItemViewBinder<Home_Function, Home_FunctionViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_function, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Home_Function item) {
        final Context context = holder.itemView.getContext();
        // Listeners are created again on every bind and replace any listener set on a recycled
        // holder, so a row never keeps an earlier handler.
        holder.mItemTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSelectionSpec.getInstance().isOnPrepared()) {
                    // Uses the context captured from itemView at bind time, while the course
                    // handler reads its context from the clicked view. Both views belong to the
                    // same row.
                    Intent intent = new Intent(context, RandomTeacherActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        holder.mItemCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSelectionSpec.getInstance().isOnPrepared()) {
                    LessonActivity.startActivity(v.getContext(), LessonActivity.TYPE_RECOMMEND);
                }
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_home_function_teacher)
        LinearLayout mItemTeacher;
        @BindView(R.id.ll_item_home_function_course)
        LinearLayout mItemCourse;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
