/*
 * Shows the head row of a comment list: the comment count as text, the average rating as stars,
 * and the same rating as a number with one decimal place. Each bind sets all three views from one
 * CommentHeader.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.CommentHeader;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Head of a comment list: how many comments and the average rating.
 */
public class CommentHeaderViewBinder extends ItemViewBinder<CommentHeader, CommentHeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentHeader header) {
        // The count is placed into the fixed pattern, so 12 comments read "共12条评价".
        holder.mTvCount.setText(String.format("共%d条评价", header.getCommentCount()));
        // The rating is cast to float for RatingBar, and the bar draws it using its own step
        // settings.
        holder.mRatingBar.setRating((float) header.getCommentRate());
        // The "0.0" pattern always keeps one decimal place: 4.36 becomes "4.4分" and 0 becomes
        // "0.0分".
        holder.mTvRate.setText(new DecimalFormat("0.0").format(header.getCommentRate()) + "分");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCount;
        RatingBar mRatingBar;
        TextView mTvRate;

        ViewHolder(View itemView) {
            super(itemView);
            mTvCount = itemView.findViewById(R.id.tv_comment_count);
            mRatingBar = itemView.findViewById(R.id.ratingBar);
            mTvRate = itemView.findViewById(R.id.tv_comment_rate);
        }
    }
}
