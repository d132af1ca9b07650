/*
 * Lists courses in a popup as single-select rows, each a title with a tag icon. Selection tracking
 * lives in AbsSelectorAdapter, which passes each item and a selected flag to onBindView; this
 * class only inflates the row and shows that flag.
 */
package com.norrolio.l4_bottom_tab.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoCourse;
import com.norrolio.l4_bottom_tab.support.select.AbsSelectorAdapter;
import com.norrolio.l4_bottom_tab.support.select.SelectMode;

import java.util.ArrayList;

/**
 * 科目列表适配器
 */
public class SelectCourseListAdapter extends AbsSelectorAdapter<LearnInfoCourse, SelectCourseListAdapter.SelectViewHolder> {


    /**
     * Single-select mode, so at most one course is marked.
     */
    public SelectCourseListAdapter(ArrayList<LearnInfoCourse> items) {
        super(SelectMode.SELECT_SINGLE, items);
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_list, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    protected void onBindView(SelectViewHolder holder, LearnInfoCourse selectorItem, boolean selected) {
        holder.tvSelectTitle.setText(selectorItem.name);
        // Putting the title in the selected state lets any selected-state styling in the row
        // layout mark the chosen course.
        holder.tvSelectTitle.setSelected(selected);
        // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift when
        // the choice changes.
        holder.ivSelectTag.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Holds the title and tag views found once in item_popup_select_list, so binding does no view
     * lookups.
     */
    static class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectTitle;
        ImageView ivSelectTag;

        public SelectViewHolder(View itemView) {
            super(itemView);
            tvSelectTitle = itemView.findViewById(R.id.tv_select_title);
            ivSelectTag = itemView.findViewById(R.id.iv_select_tag);
        }
    }
}
