/*
 * Turns a list of LearnInfoGrade entries into selectable buttons in single-select mode.
 * AbsSelectorAdapter receives the list and the mode and decides the selected flag passed to
 * onBindView for each grade. It shares the row layout and button id with the course list, so only
 * the bound text differs.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.AbsSelectorAdapter;
import com.norrolio.l4_bottom_tab.support.select.SelectMode;

import java.util.ArrayList;

public class LearnInfoGradeViewBinder extends AbsSelectorAdapter<LearnInfoGrade,LearnInfoGradeViewBinder.ViewHolder>{

    /**
     * Single-select, where the course list is multi-select.
     */
    public LearnInfoGradeViewBinder(ArrayList<LearnInfoGrade> list) {
        super(SelectMode.SELECT_SINGLE, list);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_info_select,parent,false);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindView(ViewHolder itemViewHolder, LearnInfoGrade grade, boolean selected) {
        itemViewHolder.btnSelect.setText(grade.name);
        // The selected flag is set on every bind, clearing state left on a recycled button by
        // another grade.
        itemViewHolder.btnSelect.setSelected(selected);
    }


    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter that
     * created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView btnSelect;

        ViewHolder(View itemView) {
            super(itemView);
            btnSelect = itemView.findViewById(R.id.btn_learn_select);
        }
    }
}
