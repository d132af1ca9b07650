/*
 * Shows one of the user's online lessons as a row and opens the lesson detail screen on tap. The
 * row holds a cover image, a title with class hours, a teacher count and up to three teacher
 * icons. Images load through Glide with a background-colored placeholder, and teacher icons are
 * cropped to circles. The detail screen receives only the lesson's object id, as the lessonId
 * extra.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.model.bean.UserLesson;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Iterator;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 我的在线课程的信息
 *
 */
public class MyOnlineLessonViewBinder extends ItemViewBinder<UserLesson, MyOnlineLessonViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_online_lesson, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final UserLesson onlineLesson) {
        // The context is read once here for the image loads below; the click handler reads it
        // again from the holder at tap time.
        final Context context = holder.itemView.getContext();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OnlineLessonDetailActivity.class);
                // Only the object id is passed, under the key lessonId.
                intent.putExtra("lessonId", onlineLesson.getObject_id());
                context.startActivity(intent);
            }
        });
        //load image
        RequestOptions options = RequestOptions.errorOf(R.color.background)
                .placeholder(R.color.background);
        Glide.with(context)
                .load(onlineLesson.getCoverImg())
                .apply(options)
                .into(holder.mIvCourseImage);

        // For a lesson named Math with 12 class hours, the title reads Math(12课时).
        holder.mTvCourseItemTitle.setText(String.format("%s(%s课时)", onlineLesson.getObject_name(), onlineLesson.getClass_hour_num()));

        // %d needs an integer count, and a count of 3 gives 3位老师录制. This count comes from
        // getTeaNum, not from the size of the teacher list.
        holder.mTvTeacherNum.setText(String.format("%d位老师录制", onlineLesson.getTeaNum()));

        Iterator<TeacherIntro> teaListIterator = onlineLesson.getTeaList().iterator();
        // There are three slots, one per icon view in the teacher strip. Any slot with no teacher
        // keeps its empty string.
        String[] teachers = new String[]{"", "", ""};
        // Takes at most the first three teachers. A list of five fills all slots and skips the
        // rest; a list of one fills only slot 0.
        for (int i = 0; i < teachers.length && teaListIterator.hasNext(); i++) {
            teachers[i] = teaListIterator.next().getIcon();
        }
        // Every slot is loaded, filled or not, so all three icon views get a new load on every
        // bind. The strip must have at least three ImageView children.
        for (int i = 0; i < teachers.length; i++) {
            ImageView imageView = (ImageView) holder.mLlTeachers.getChildAt(i);

            // A failed icon load shows transparent, leaving that spot blank.
            RequestOptions iconOptions = RequestOptions.circleCropTransform()
                    .error(R.color.transparent);
            Glide.with(context)
                    .load(teachers[i])
                    .apply(iconOptions)
                    .into(imageView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_image)
        ImageView mIvCourseImage;
        @BindView(R.id.tv_course_item_title)
        TextView mTvCourseItemTitle;
        @BindView(R.id.ll_teachers)
        LinearLayout mLlTeachers;
        @BindView(R.id.tv_teacher_num)
        TextView mTvTeacherNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
