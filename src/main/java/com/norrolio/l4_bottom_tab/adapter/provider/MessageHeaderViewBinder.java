/*
 * Shows the header of a message detail list, with the message title and its time, in one row.
 * onCreateViewHolder inflates the layout, and the holder finds both text views once. On each bind,
 * onBindViewHolder copies the header's title and time into them.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.MessageHeader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 消息详情的头部，包含标题和时间
 *
 */
public class MessageHeaderViewBinder extends ItemViewBinder<MessageHeader, MessageHeaderViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageHeader header) {
        holder.mTvTitle.setText(header.getTitle());
        // The time is shown exactly as the header gives it, with no label or formatting.
        holder.mTvTime.setText(header.getTime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused when the row is recycled, so each
            // bind only sets text.
            mTvTitle = itemView.findViewById(R.id.tv_msg_title);
            mTvTime = itemView.findViewById(R.id.tv_msg_time);
        }
    }
}
