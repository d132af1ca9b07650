/*
 * Shows each Message as a row of the item_message_system layout for a multitype RecyclerView list.
 * The row holds a title, a start time and the content. onCreateViewHolder inflates the row and
 * binds three TextViews through the ViewHolder. onBindViewHolder copies the message's fields into
 * them. A tap hands the whole message to MessageDetailActivity.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class MessageActiveViewBinder extends ItemViewBinder<Message, MessageActiveViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView can attach the row when it lays it out.
        View root = inflater.inflate(R.layout.item_message_system, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Message message) {
        // All three texts are overwritten on each bind, so a recycled row shows nothing from its
        // previous message.
        holder.mTvMsgTitle.setText(message.getTitle());
        holder.mTvMsgTime.setText(message.getStart_time());
        holder.mTvMsgContent.setText(message.getContent());
        // The listener is recreated per bind to capture the current message. The message object
        // itself is passed on, not just an ID.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDetailActivity.startActivity(view.getContext(), message);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_title)
        TextView mTvMsgTitle;
        @BindView(R.id.tv_msg_time)
        TextView mTvMsgTime;
        @BindView(R.id.tv_msg_content)
        TextView mTvMsgContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
