/*
 * Shows the send-comment row of a message detail list and passes button taps to a listener given
 * at construction. The row carries no data of its own. The bound item is ignored, and each bind
 * only sets the button's click handler, which calls the listener's onSend.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.MessageSendComment;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 消息的发表评论
 *
 */
public class MessageSendCommentViewBinder extends ItemViewBinder<MessageSendComment, MessageSendCommentViewBinder.ViewHolder> {


    /**
     * Set once in the constructor; it may be null.
     */
    private OnSendCommentClick mListener;

    public MessageSendCommentViewBinder(OnSendCommentClick listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_send_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageSendComment messageSendComment) {
        holder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener a tap does nothing, so the row can be shown before anyone
                // handles sends.
                if (mListener != null) mListener.onSend();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btnSend;

        ViewHolder(View itemView) {
            super(itemView);
            btnSend = itemView.findViewById(R.id.btn_send_comment);
        }
    }

    /**
     * Callback for a tap on send. It takes no arguments, so the receiver gets no message or row
     * data from this binder.
     */
    public interface OnSendCommentClick {
        void onSend();
    }
}
