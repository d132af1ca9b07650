/*
 * Renders Home_Title items. The holder caches the title and more TextViews once, and each bind
 * sets the heading text and gives the item's own listener to the more label.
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

public class Home_TitleViewBinder extends ItemViewBinder<Home_Title, Home_TitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Home_Title item) {
        holder.tvTitle.setText(item.title);
        // The listener is set on every bind, so a recycled row never keeps another heading's
        // handler. A null listener leaves the label with no click action.
        holder.tvMore.setOnClickListener(item.mClickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMore;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_home_title);
            tvMore = itemView.findViewById(R.id.tv_item_home_title_more);
        }
    }
}
