/*
 * Turns a list of LearnInfoCourse entries into selectable buttons in multi-select mode.
 * AbsSelectorAdapter receives the list and the mode and calls onBindView with each course and a
 * flag saying whether it is selected. The grade list uses the same row layout and button id but in
 * single-select mode.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoCourse;
import com.norrolio.l4_bottom_tab.support.select.AbsSelectorAdapter;
import com.norrolio.l4_bottom_tab.support.select.SelectMode;

import java.util.ArrayList;

public class LearnInfoCourseViewBinder extends AbsSelectorAdapter<LearnInfoCourse,LearnInfoCourseViewBinder.ViewHolder>{


    /**
     * Multi-select, where the grade list is single-select.
     */
    public LearnInfoCourseViewBinder(ArrayList<LearnInfoCourse> list) {
        super(SelectMode.SELECT_MULTI, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent for layout params, with attachToRoot false so
        // RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_info_select,parent,false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindView(ViewHolder itemViewHolder, LearnInfoCourse course, boolean selected) {
        itemViewHolder.btnSelect.setText(course.name);
        // The selected flag is applied on every bind so a recycled button never keeps the state of
        // the course it showed before.
        itemViewHolder.btnSelect.setSelected(selected);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView btnSelect;

        ViewHolder(View itemView) {
            super(itemView);
            btnSelect = itemView.findViewById(R.id.btn_learn_select);
        }
    }
}
