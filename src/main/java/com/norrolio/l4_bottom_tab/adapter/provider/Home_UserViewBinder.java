/*
 * Binds Home_User items in a MultiType list to a fixed row layout that shows no item data. Binding
 * only attaches a click handler, and tapping a row starts LearnInfoActivity from the tapped view's
 * context.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.ui.module_home.LearnInfoActivity;

import me.drakeet.multitype.ItemViewBinder;

public class Home_UserViewBinder extends ItemViewBinder<Home_User, Home_UserViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home__user, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Home_User item) {
        // The listener is set again on each bind because holders are recycled. The item is never
        // read, so every row opens the same screen with no extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, LearnInfoActivity.class));
            }
        });
    }

    /**
     * Holds only the root view, because no child views are looked up or filled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
