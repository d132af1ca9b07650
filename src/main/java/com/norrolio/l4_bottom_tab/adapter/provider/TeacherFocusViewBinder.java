/*
 * Renders one teacher row with name, rating, age, sex icon and avatar, and routes two user actions
 * to the OnTeacherFollowClickListener given at construction. A row tap asks for the teacher's
 * detail by id, and a follow toggle reports the updated Teacher. The Teacher's isRecommend flag
 * sets the row's mode, showing either the follow button or the class-completion badge. The bound
 * Teacher object is changed when the follow state changes, so the list data keeps pace with the
 * button.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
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
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.support.widget.AbsFollowView;
import com.norrolio.l4_bottom_tab.support.widget.FollowButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @描述 老师
 */
public class TeacherFocusViewBinder extends ItemViewBinder<Teacher, TeacherFocusViewBinder.ViewHolder> {

    /**
     * Optional: both callbacks check for null, so a binder built with null still renders rows but
     * ignores taps and follow toggles.
     */
    private OnTeacherFollowClickListener mListener;

    /**
     * onLoadDetail receives the teacher id from a row tap; onFollow receives the Teacher after its
     * isLike has already been updated.
     */
    public interface OnTeacherFollowClickListener {
        void onLoadDetail(String id);

        void onFollow(Teacher teacher);
    }

    public TeacherFocusViewBinder(OnTeacherFollowClickListener listener) {
        this.mListener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_teacher_focus, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Teacher teacher) {
        final Context context = holder.itemView.getContext();
        holder.mTvTeacherName.setText(teacher.getName());
        holder.mRatingBar.setRating(teacher.getStarNum());
        holder.mTvTeacherAge.setText(teacher.getAge() + "岁");
        // Sex 0 picks the male icon; any other value, including unexpected ones, shows the female
        // icon.
        holder.mIvTeacherSex.setImageResource(teacher.getSex() == 0 ? R.drawable.sex_man : R.drawable.sex_woman);
        Glide.with(context).load(teacher.getIcon())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.head_default)).into(holder.mIvTeacherImg);
        // Listeners are set again on every bind because recycled holders move between teachers;
        // each anonymous listener captures the teacher of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onLoadDetail(teacher.getId());
                }
            }
        });
        // Recommended teachers show the follow button and hide the badge; other teachers hide the
        // button and show the badge only when isClass is 1.
        if (teacher.isRecommend) {
            holder.mIvIfClassComplete.setVisibility(View.GONE);
            holder.mBtnFocus.setVisibility(View.VISIBLE);
        } else {
            if (teacher.getIsClass() == 1) {
                holder.mIvIfClassComplete.setVisibility(View.VISIBLE);
            } else {
                holder.mIvIfClassComplete.setVisibility(View.GONE);
            }
            holder.mBtnFocus.setVisibility(View.GONE);
        }
        // Applied even when the button is hidden: an isLike of 1 marks it followed, and any other
        // value marks it unfollowed.
        holder.mBtnFocus.setFollowed(teacher.getIsLike() == 1);
        holder.mBtnFocus.setFollowListener(new AbsFollowView.OnFollowListener() {
            @Override
            public void onFollow(AbsFollowView v, boolean isFollow) {
                // The new state is written back into the bound Teacher before the listener is
                // notified, so a later rebind of this row shows the toggled state.
                teacher.setIsLike(isFollow ? 1 : 0);
                if (mListener != null) {
                    mListener.onFollow(teacher);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_teacher_img)
        ImageView mIvTeacherImg;
        @BindView(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @BindView(R.id.tv_teacher_age)
        TextView mTvTeacherAge;
        @BindView(R.id.iv_teacher_sex)
        ImageView mIvTeacherSex;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_teacher_time)
        TextView mTvTeacherTime;
        @BindView(R.id.tv_course_remain)
        TextView mTvCourseRemain;
        @BindView(R.id.iv_if_class_complete)
        ImageView mIvIfClassComplete;
        @BindView(R.id.btn_focus)
        FollowButton mBtnFocus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
