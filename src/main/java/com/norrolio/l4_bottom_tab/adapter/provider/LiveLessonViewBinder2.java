/*
 * Turns each UserLesson into a row of the item_live_lesson_2 layout for a multitype RecyclerView
 * list, with an appointment button. onCreateViewHolder inflates the row, and the ViewHolder binds
 * seven views by ID. onBindViewHolder then refills the row on every bind: the cover image, the
 * title with class hours, the booked-class count and the first teacher. Tapping the row opens
 * LiveLessonDetailActivity with the lesson ID. The button either shows a finished toast or opens
 * LiveAppointmentActivity, depending on the lesson's finish flag.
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

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.model.bean.UserLesson;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveAppointmentActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

public class LiveLessonViewBinder2 extends ItemViewBinder<UserLesson, LiveLessonViewBinder2.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_lesson_2, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final UserLesson live_Lesson) {
        final Context context = holder.itemView.getContext();
        // Both listeners are replaced on each bind, so a recycled holder always acts on the lesson
        // bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveLessonDetailActivity.class);
                intent.putExtra("lessonId", live_Lesson.getObject_id());
                context.startActivity(intent);
            }
        });
        //点击预约
        holder.mBtnAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the value 1 counts as finished. Any other value, 0 included, goes on to the
                // appointment screen.
                if(live_Lesson.getIsFinish() == 1){
                    ToastUtils.showShort("已完课");
                }else{
                    // The lesson name, ID and order ID are passed in this order to
                    // LiveAppointmentActivity.startActivity.
                    LiveAppointmentActivity.startActivity(view.getContext(),
                            live_Lesson.getObject_name(), live_Lesson.getObject_id(), live_Lesson.getOrderId());
                }
            }
        });
        //图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.background)
                .error(R.color.background);
        // The cover URL comes from the lesson. While it loads, and if it fails, the view shows the
        // background colour.
        Glide.with(context)
                .load(live_Lesson.getCoverImg())
                .apply(options)
                .into(holder.mIvCourseImage);
        //标题
        holder.mTvCourseItemTitle.setText(String.format("%s(%s课时)", live_Lesson.getObject_name(), live_Lesson.getClass_hour_num()));
        //预约
        holder.mTvCourseAppointment.setText(String.format("已预约%s节课",live_Lesson.getBefClassNum()));
        //老师
        if(live_Lesson.getTeaNum()>0&&!live_Lesson.getTeaList().isEmpty()){
            // Only the first teacher's name and avatar are shown.
            TeacherIntro teacherIntro = live_Lesson.getTeaList().get(0);
            holder.mTvCourseItemUser.setText(teacherIntro.getName());
            RequestOptions userHead = RequestOptions.circleCropTransform()
                    .error(R.drawable.head_default)
                    .placeholder(R.drawable.head_default);
            Glide.with(context)
                    .load(teacherIntro.getIcon())
                    .apply(userHead)
                    .into(holder.mIvCourseItemPortrait);

        } else {
            // A recycled holder drops the earlier lesson's teacher.
            holder.mTvCourseItemUser.setText("");
            // Cancelling the pending avatar request before setting the default stops an earlier
            // load from replacing it afterwards.
            Glide.with(context).clear(holder.mIvCourseItemPortrait);
            holder.mIvCourseItemPortrait.setImageResource(R.drawable.head_default);
        }
    }


    /**
     * The fields are package-private so that the binding class in the same package can assign
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_image)
        ImageView mIvCourseImage;
        @BindView(R.id.iv_course_item_portrait)
        ImageView mIvCourseItemPortrait;
        @BindView(R.id.tv_course_item_user)
        TextView mTvCourseItemUser;
        @BindView(R.id.tv_course_item_title)
        TextView mTvCourseItemTitle;
        @BindView(R.id.tv_course_appointment)
        TextView mTvCourseAppointment;
        @BindView(R.id.btn_appointment)
        TextView mBtnAppointment;
        @BindView(R.id.iv_type_label)
        ImageView mIvTypeLabel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
