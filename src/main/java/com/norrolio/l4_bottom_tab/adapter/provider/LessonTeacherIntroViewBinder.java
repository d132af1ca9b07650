/*
 * Shows a live lesson cover as a card with grade label, title, buyer count, a 1v1 or other type
 * badge, a rounded cover image and a price. Tapping the card opens LiveLessonDetailActivity with
 * the lesson id under the "lessonId" extra. The holder's view fields are filled by ButterKnife
 * when the holder is created, so they are ready before onBindViewHolder runs.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

import me.drakeet.multitype.ItemViewBinder;

public class LessonTeacherIntroViewBinder extends ItemViewBinder<LiveLessonCover, LessonTeacherIntroViewBinder.ViewHolder> {

    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros. For example, 12.5
     * gives "12.5", 30.0 gives "30", and 9.999 rounds to "10".
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_lesson_teacher_intro, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LiveLessonCover live_Lesson) {
        // Made final so the click listener can start the activity from the card's own context.
        final Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveLessonDetailActivity.class);
                intent.putExtra("lessonId", live_Lesson.getId());
                context.startActivity(intent);
            }
        });
        holder.mTvGradeLabel.setText(live_Lesson.getGradeName());
        holder.mTvCourseItemTitle.setText(live_Lesson.getName());
        // The text reads "already %s people bought", with the sales count inserted as returned.
        holder.mTvCourseInfo2.setText(String.format("已有%s人购买", live_Lesson.getSales_num()));
        // ONE_TO_ONE shows the 1v1 badge; any other value, including unexpected ones, shows the
        // other badge.
        if (live_Lesson.getType() == LiveType.ONE_TO_ONE.typeId) {
            holder.mIvTypeLabel.setImageResource(R.drawable.icon_1v1);
        } else {
            holder.mIvTypeLabel.setImageResource(R.drawable.icon_1vd);
        }
        // The bitmap is rounded by 20 pixels at the corners. A new load into the recycled
        // ImageView replaces any earlier request aimed at that view.
        Glide.with(context).load(live_Lesson.getCover_img())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(holder.mIvCourseImage);
        // The yen sign is wrapped in small tags so it renders smaller than the amount. For
        // example, a price of 19.9 shows as a reduced "¥" followed by "19.9".
        holder.mTvCoursePrice.setText(Html.fromHtml("<small>¥</small><font>" + df.format(live_Lesson.getPrice()) + "</font>"));
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_image)
        ImageView mIvCourseImage;
        @BindView(R.id.tv_course_item_title)
        TextView mTvCourseItemTitle;
        @BindView(R.id.tv_course_info1)
        TextView mTvCourseInfo1;
        @BindView(R.id.tv_course_info2)
        TextView mTvCourseInfo2;
        @BindView(R.id.iv_type_label)
        ImageView mIvTypeLabel;
        @BindView(R.id.tv_course_price)
        TextView mTvCoursePrice;
        @BindView(R.id.tv_grade_label)
        TextView mTvGradeLabel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
