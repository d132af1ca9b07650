/*
 * Turns a Comment into one review row. onCreateViewHolder inflates the row, and ButterKnife binds
 * its views into the ViewHolder. On each bind, onBindViewHolder fills the avatar, author name,
 * time, text, star rating and course name from the Comment and its user info.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

public class CommentTeacherIntroViewBinder extends ItemViewBinder<Comment, CommentTeacherIntroViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment_teacher_intro, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Comment item) {
        // Glide loads the avatar asynchronously and crops it to a circle, and shows the default
        // head drawable if the load fails.
        Glide.with(holder.itemView.getContext())
                .load(item.getUserInfoMap().getIcon()).apply(RequestOptions.circleCropTransform().error(R.drawable.head_default))
                .into(holder.mIvParentImg);

        holder.mTxtName.setText(item.getUserInfoMap().getName());
        // mTxtDate is the view with id txt_time, so the creation time appears there.
        holder.mTxtDate.setText(item.getCreatetime());

        holder.mTxtContent.setText(item.getContent());
        holder.mRatingBar.setRating(item.getStar_rating());

        holder.mTxtClass.setText(item.getCurriculum_name());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_parent_img)
        ImageView mIvParentImg;
        @BindView(R.id.txt_name)
        TextView mTxtName;
        @BindView(R.id.txt_time)
        TextView mTxtDate;
        @BindView(R.id.txt_content)
        TextView mTxtContent;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.txt_class)
        TextView mTxtClass;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, and the lookups throw if a listed id is
            // missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
