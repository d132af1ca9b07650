/*
 * Renders CenterTitle items as list rows for a multitype RecyclerView adapter. onCreateViewHolder
 * inflates the row layout and looks up its TextView once, and onBindViewHolder then copies each
 * item's title into that cached view as rows are recycled.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description: 居中的一个textview
 */
public class CenterTitleViewBinder extends ItemViewBinder<CenterTitle, CenterTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false lets the RecyclerView attach the row itself, so the parent is used only
        // for its layout params.
        View root = inflater.inflate(R.layout.item_center_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CenterTitle item) {
        holder.title.setText(item.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_center_title);
        }
    }
}
