/*
 * Shows one course type per row: cover image, name, star rating, teacher count and up to three
 * round teacher heads. Tapping the row opens the tab screen for that type's id. The heads are the
 * first three children of the heads container, filled in order from the type's teacher icon list.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveTabActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程类型
 */
public class LiveLessonTypeViewBinder extends ItemViewBinder<LiveLessonType, LiveLessonTypeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_lesson_type, parent, false);
        return new ViewHolder(root);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final LiveLessonType type) {
        final Context context = viewHolder.itemView.getContext();

        Glide.with(context)
                .load(type.getCover_img())
                .apply(RequestOptions.errorOf(R.color.background)
                        .placeholder(R.color.background))
                .into(viewHolder.mIvCourseImage);
        viewHolder.mTvCourseItemTitle.setText(type.getName());
        viewHolder.mRatingBar.setRating(type.getStar());
        viewHolder.mTvTeacherNum.setText(String.format("%d位老师上课", type.getTeaNum()));
        // The listener captures this bind's item, and each bind sets a new one, so a recycled row
        // opens the type it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveTabActivity.startActivity(context, type.getId());
            }
        });

        // Takes at most three icon URLs in list order; slots the list doesn't reach keep the empty
        // fill. Example: with a list of two URLs, slots 0 and 1 get those URLs and slot 2 stays
        // empty.
        Iterator<String> it = type.getTeaIconList().iterator();
        int childCount = 3;
        String[] headerUrls = new String[childCount];
        Arrays.fill(headerUrls, "");
        for (int i = 0; i < childCount && it.hasNext(); i++) {
            headerUrls[i] = it.next();
        }
        // All three children get a new load on every bind, so a recycled row replaces the heads of
        // its previous item. The container must hold at least three ImageView children, or
        // getChildAt returns null or the cast fails.
        for (int i = 0; i < childCount; i++) {
            ImageView head = (ImageView) viewHolder.mLlHeads.getChildAt(i);
            Glide.with(context)
                    .load(headerUrls[i])
                    .apply(RequestOptions.circleCropTransform()
                            .error(R.color.transparent))
                    .into(head);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course_image)
        ImageView mIvCourseImage;

        @BindView(R.id.tv_course_item_title)
        TextView mTvCourseItemTitle;

        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;

        @BindView(R.id.ll_heads)
        LinearLayout mLlHeads;

        @BindView(R.id.tv_teacher_num)
        TextView mTvTeacherNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
