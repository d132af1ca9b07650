/*
 * Shows one system message as a row with a title, a time and an intro, and opens the message's web
 * page on tap. The holder gets its three text views through annotation binding. Each bind fills
 * them from the message and sets a click listener that passes the message's URL and title to the
 * web screen.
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
import com.norrolio.l4_bottom_tab.model.bean.SystemMessage;
import com.norrolio.l4_bottom_tab.ui.common.WebActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 系统消息的View，点击后打开消息网页
 *
 */
public class MessageSystemViewBinder extends ItemViewBinder<SystemMessage, MessageSystemViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_system, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final SystemMessage message) {
        holder.mTvMsgTitle.setText(message.getTitle());
        // Unlike the course message row, this row shows the start time with no label in front.
        holder.mTvMsgTime.setText(message.getStart_time());
        holder.mTvMsgContent.setText(message.getIntro());

        // The listener captures this bind's message, so a recycled row opens the page of the item
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(v.getContext(), message.getUrl(), message.getTitle());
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
            // Binding in the constructor means each view is looked up once per holder, not on
            // every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
