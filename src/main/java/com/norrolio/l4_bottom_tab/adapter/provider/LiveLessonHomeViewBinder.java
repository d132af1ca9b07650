/*
 * Shows a live lesson cover as a home-list card with cover image, teacher name and round portrait,
 * a title with class-hour count, the live time, buyer count and grade label. Tapping the card
 * opens LiveLessonDetailActivity with the lesson id under the "lessonId" extra. ButterKnife fills
 * the holder's view fields in its constructor, before any bind.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

public class LiveLessonHomeViewBinder extends ItemViewBinder<LiveLessonCover, LiveLessonHomeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_lesson_1, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LiveLessonCover live_Lesson) {
        // Made final so the click listener can use the card's context to start the activity.
        final Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveLessonDetailActivity.class);
                intent.putExtra("lessonId", live_Lesson.getId());
                context.startActivity(intent);
            }
        });
        // %d needs an integral class-hour value, or formatting throws. For example, the name
        // "Math" with 12 hours gives "Math（12课时）", where 课时 means class hours.
        holder.mTvTitle.setText(String.format("%s（%d课时）", live_Lesson.getName(), live_Lesson.getClass_hour_num()));
        holder.mTvTime.setText(live_Lesson.getLive_time());
        // The text reads "already %s people bought", with the sales count inserted as returned.
        holder.mTvAppointment.setText(String.format("已有%s人购买", live_Lesson.getSales_num()));
        Glide.with(context).load(live_Lesson.getCover_img()).into(holder.mIvImage);

        holder.mTvUser.setText(live_Lesson.getTeaName());
        // The portrait is circle-cropped. The default head image shows while loading and when the
        // load fails, so a missing or broken icon still shows a face.
        Glide.with(context).load(live_Lesson.getTeaIcon())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)).into(holder.mIvPortrait);
        holder.mTvGradeLabel.setText(live_Lesson.getGradeName());
        // The type badge is hidden on every bind, so this card never shows the 1v1 or other badge.
        holder.mIvTypeLabel.setVisibility(View.GONE);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_course_image)
        ImageView mIvImage;
        @BindView(R.id.iv_course_item_portrait)
        ImageView mIvPortrait;
        @BindView(R.id.iv_type_label)
        ImageView mIvTypeLabel;
        @BindView(R.id.tv_course_item_user)
        TextView mTvUser;
        @BindView(R.id.tv_course_item_title)
        TextView mTvTitle;
        @BindView(R.id.tv_course_item_time)
        TextView mTvTime;
        @BindView(R.id.tv_course_item_appointment)
        TextView mTvAppointment;
        @BindView(R.id.tv_grade_label)
        TextView mTvGradeLabel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
