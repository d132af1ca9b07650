/*
 * Lists one message title per row on the message home screen and opens that message's detail
 * screen on tap. The holder finds the single title view once. Each bind sets the title and
 * replaces the row's click listener with one that holds the bound message.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 显示消息首页中的消息
 *
 */
public class MessageHomeViewBinder extends ItemViewBinder<Message, MessageHomeViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_home, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Message message) {
        holder.tvMsg.setText(message.getTitle());

        // The listener captures the message from this bind, so after recycling a tap opens the
        // item now shown, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole message object goes to the detail screen, not just an id.
                MessageDetailActivity.startActivity(v.getContext(), message);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMsg;

        ViewHolder(View itemView) {
            super(itemView);
            tvMsg = itemView.findViewById(R.id.tv_home_msg_title);
        }
    }
}
