/*
 * Turns each UserLesson into a row of the item_live_lesson_1 layout for a multitype RecyclerView
 * list. onCreateViewHolder inflates the row, and the ViewHolder's constructor binds its six views
 * by ID. onBindViewHolder then fills them from the lesson on every bind, recycled rows included.
 * It fills the title, time and claim count, and the first teacher's name and avatar, or clears
 * both when there is none. Tapping the row opens LiveLessonDetailActivity for that lesson.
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
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.model.bean.UserLesson;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

public class LiveLessonViewBinder1 extends ItemViewBinder<UserLesson, LiveLessonViewBinder1.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is only
        // used for layout params.
        View root = inflater.inflate(R.layout.item_live_lesson_1, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserLesson live_Lesson) {
        final Context context = holder.itemView.getContext();
        // The listener is set again on every bind so that it captures the current lesson, not one
        // from an earlier use of this recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveLessonDetailActivity.class);
                // LiveLessonDetailActivity must read the lesson under this same "lessonId" key.
                intent.putExtra("lessonId", live_Lesson.getObject_id());
                context.startActivity(intent);
            }
        });
        //图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.background)
                .error(R.color.background);
        // The cover view is loaded with the background colour resource. Placeholder and error use
        // that same colour, so the view looks the same while loading and on failure.
        Glide.with(context)
                .load(R.color.background)
                .apply(options)
                .into(holder.mIvImage);
        //标题
        holder.mTvTitle.setText(String.format("%s(%s课时)", live_Lesson.getObject_name(), live_Lesson.getClass_hour_num()));
        //时间
        holder.mTvTime.setText(live_Lesson.getLiveTime());
        //已领取
        holder.mTvAppointment.setText(String.format("已有%s人领取",live_Lesson.getSaleNum()));
        //老师
        if(live_Lesson.getTeaNum()>0&&!live_Lesson.getTeaList().isEmpty()){
            // Only the first teacher is shown, even when the list holds several.
            TeacherIntro teacherIntro = live_Lesson.getTeaList().get(0);
            holder.mTvUser.setText(teacherIntro.getName());
            RequestOptions userHead = RequestOptions.circleCropTransform()
                    .error(R.drawable.head_default)
                    .placeholder(R.drawable.head_default);
            Glide.with(context)
                    .load(teacherIntro.getIcon())
                    .apply(userHead)
                    .into(holder.mIvPortrait);

        } else {
            // A recycled holder drops the previous lesson's teacher.
            holder.mTvUser.setText("");
            // Clearing first cancels any avatar request still pending for this view. Otherwise a
            // late result could overwrite the default image set next.
            Glide.with(context).clear(holder.mIvPortrait);
            holder.mIvPortrait.setImageResource(R.drawable.head_default);
        }
    }


    /**
     * The fields are package-private so that the binding class in this package can assign them
     * directly. Making them private would break the binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_image)
        ImageView mIvImage;
        @BindView(R.id.iv_course_item_portrait)
        ImageView mIvPortrait;
        @BindView(R.id.tv_course_item_user)
        TextView mTvUser;
        @BindView(R.id.tv_course_item_title)
        TextView mTvTitle;
        @BindView(R.id.tv_course_item_time)
        TextView mTvTime;
        @BindView(R.id.tv_course_item_appointment)
        TextView mTvAppointment;


        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds LiveLessonViewBinder1$ViewHolder_ViewBinding from this
            // holder's class name and fills the fields before any bind happens.
            ButterKnife.bind(this, itemView);
        }
    }

}
