/*
 * Renders each MessageComment as a row of the item_message_comment layout for a multitype
 * RecyclerView list. The row shows the commenter's avatar and name, the comment text and time, and
 * a praise control, plus an optional reply with its own praise control. The OnPraiseListener given
 * at construction is shared by every row. Each praise tap is reported to it with the comment and a
 * type code: 0 for the comment, 1 for the reply. The listener decides what a praise does; this
 * class only reports the tap.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.MessageComment;
import com.norrolio.l4_bottom_tab.support.widget.PraiseLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

public class MessageCommentViewBinder extends ItemViewBinder<MessageComment, MessageCommentViewBinder.ViewHolder> {

    /**
     * May be null. Every call site checks for null first, so a null listener just makes praise
     * taps do nothing here.
     */
    private OnPraiseListener mPraiseListener;

    /**
     * One listener serves every row this binder creates.
     */
    public MessageCommentViewBinder(OnPraiseListener listener) {
        this.mPraiseListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MessageComment messageComment) {
        //头像
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default);
        // The avatar is circle-cropped. head_default shows while it loads and if it fails.
        Glide.with(holder.itemView.getContext())
                .load(messageComment.getUserInfo().getIcon())
                .apply(options)
                .into(holder.mIvCommentUserImg);
        //评论人姓名
        holder.mTvCommentUserName.setText(messageComment.getUserInfo().getName());
        //评论内容
        holder.mTvCommentContent.setText(messageComment.getMainContent());
        //评论点赞
        holder.mPraiseComment.setInitializePraised(messageComment.getLike() == 1,
                messageComment.getLike_num());
        // The listener is replaced on each bind so that it captures this comment. The layout's
        // position and isLike arguments are not passed on.
        holder.mPraiseComment.setListener(new PraiseLayout.OnPraiseClickListener() {
            @Override
            public void onClick(PraiseLayout praiseLayout, int position, boolean isLike) {
                if (mPraiseListener != null) {
                    // Type 0 marks a praise on the main comment.
                    mPraiseListener.onPraiseClick(messageComment, 0);
                }
            }
        });
        //评论时间
        holder.mTvCommentTime.setText(messageComment.getCreatetime());
        //回复
        if (TextUtils.isEmpty(messageComment.getReContent())) {
            // Hiding the block on every bind stops a recycled row from still showing an earlier
            // comment's reply.
            holder.mClReply.setVisibility(View.GONE);
        } else {
            holder.mClReply.setVisibility(View.VISIBLE);
            holder.mTvCommentReply.setText(messageComment.getReContent());
            //回复点赞
            holder.mPraiseReply.setInitializePraised(messageComment.getRlike() == 1,
                    messageComment.getReply_like_num());
            // Set only when a reply is shown. The reply praise uses its own like flag (rlike == 1)
            // and its own count (reply_like_num).
            holder.mPraiseReply.setListener(new PraiseLayout.OnPraiseClickListener() {
                @Override
                public void onClick(PraiseLayout praiseLayout, int position, boolean isLike) {
                    if (mPraiseListener != null) {
                        // Type 1 marks a praise on the reply, so one callback can tell the two
                        // controls apart.
                        mPraiseListener.onPraiseClick(messageComment, 1);
                    }
                }
            });
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_comment_user_img)
        ImageView mIvCommentUserImg;
        @BindView(R.id.tv_comment_user_name)
        TextView mTvCommentUserName;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.tv_comment_time)
        TextView mTvCommentTime;
        @BindView(R.id.praise_comment)
        PraiseLayout mPraiseComment;
        @BindView(R.id.cl_reply)
        ConstraintLayout mClReply;
        @BindView(R.id.tv_comment_reply)
        TextView mTvCommentReply;
        @BindView(R.id.praise_reply)
        PraiseLayout mPraiseReply;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives every praise tap from the rows: the comment concerned, plus type 0 for the comment
     * or 1 for its reply.
     */
    public interface OnPraiseListener {
        void onPraiseClick(MessageComment messageComment, int type);
    }
}
