/*
 * Shows one Teacher per page item in a multitype list. onCreateViewHolder inflates
 * item_teacher_pager, and onBindViewHolder fills the holder's views from the teacher and attaches
 * click handlers. All three actions (follow, next and open detail) go to a single optional
 * OnTeacherHandleListener. A follow toggle first updates the Teacher object itself, its isLike
 * flag and follow count, so a later rebind of the same object shows the new state.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.norrolio.l4_bottom_tab.support.widget.FollowTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zzhoujay.richtext.RichText;

import me.drakeet.multitype.ItemViewBinder;

public class TeacherPagerViewBinder extends ItemViewBinder<Teacher, TeacherPagerViewBinder.ViewHolder> {

    /**
     * Optional. Each click handler reads it at click time and skips the call when it is null, so
     * it may be set before or after items are bound.
     */
    private OnTeacherHandleListener mListener;

    public void setTeacherListener(OnTeacherHandleListener listener) {
        this.mListener = listener;
    }

    /**
     * onNext gets the item's adapter position. onFollow gets the Teacher after its follow fields
     * were already updated. onLoadDetail gets the teacher id.
     */
    public interface OnTeacherHandleListener {
        void onNext(int index);

        void onFollow(Teacher teacher);

        void onLoadDetail(String teacherId);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView adds the view
        // itself.
        View root = inflater.inflate(R.layout.item_teacher_pager, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Runs for every bind, including recycled holders. Every view is set again, and each listener
     * is replaced with one capturing this holder and teacher.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Teacher teacher) {
        final Context context = holder.itemView.getContext();
        // 老师背景
        Glide.with(context)
                .load(teacher.getCover())
                .into(holder.mIvTeacherBg);

        // 老师姓名
        holder.mTvTeacherName.setText(teacher.getName());

        // 老师简介
        if (!TextUtils.isEmpty(teacher.getIntro())) {
            // The intro is rendered as HTML. The else branch clears the text so a recycled holder
            // does not keep the previous teacher's intro.
            RichText.fromHtml(teacher.getIntro()).into(holder.mTvTeacherContent);
        } else {
            holder.mTvTeacherContent.setText("");
        }
        // 星级
        holder.mRatingBar.setRating(teacher.getStarNum());

        // 老师头像
        Glide.with(context)
                .load(teacher.getIcon())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.head_default))
                .into(holder.mIvTeacherImg);

        // 老师国籍
        Glide.with(context)
                .load(teacher.getCountry_icon())
                .into(holder.mIvTeacherCountry);

        // 老师年龄
        holder.mTvTeacherAge.setText(teacher.getAge() + "岁");

        // 老师年级(等级)
        holder.mTvTeacherGrade.setText(teacher.getGrade_describe());

        // 剩余可预约次数
        holder.mTvAppointmentRemain.setText(teacher.getSpare_time() + "");

        // 关注人数
        holder.mTvTeacherFocus.setText(teacher.getFollow_num() + "");

        // 关注状态
        holder.mTvBtnFocus.setFollowed(teacher.getIsLike() == 1);

        // 关注
        holder.mTvBtnFocus.setFollowListener(new AbsFollowView.OnFollowListener() {
            @Override
            public void onFollow(AbsFollowView followView, boolean followed) {
                // Writes the new state into the Teacher: follow_num 10 becomes 11 on follow and 10
                // again on unfollow. The count view is refreshed at once, with no server reply
                // awaited.
                teacher.setIsLike(followed ? 1 : 0);
                teacher.setFollow_num(followed ? teacher.getFollow_num() + 1 : teacher.getFollow_num() - 1);
                holder.mTvTeacherFocus.setText(teacher.getFollow_num() + "");
                // 关注老师
                if (mListener != null) {
                    // The listener sees the already updated teacher. This class sends no request
                    // itself.
                    mListener.onFollow(teacher);
                }
            }
        });

        // 下一个
        holder.mTvBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when clicked, not captured at bind time, so it follows
                    // moves since binding. It is RecyclerView.NO_POSITION (-1) while the holder
                    // has no adapter position.
                    mListener.onNext(holder.getAdapterPosition());
                }
            }
        });

        // 进入老师详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLoadDetail(teacher.getId());
                }
            }
        });
    }

    /**
     * Fields stay package-private so the ViewBinding class in this package can assign them. They
     * are non-null after construction until unbind runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_teacher_bg)
        ImageView mIvTeacherBg;
        @BindView(R.id.iv_teacher_img)
        ImageView mIvTeacherImg;
        @BindView(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @BindView(R.id.tv_teacher_age)
        TextView mTvTeacherAge;
        @BindView(R.id.iv_teacher_country)
        ImageView mIvTeacherCountry;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tv_teacher_grade)
        TextView mTvTeacherGrade;
        @BindView(R.id.tv_appointment_remain)
        TextView mTvAppointmentRemain;
        @BindView(R.id.tv_teacher_focus)
        TextView mTvTeacherFocus;
        @BindView(R.id.tv_teacher_content)
        TextView mTvTeacherContent;
        @BindView(R.id.tv_btn_next)
        TextView mTvBtnNext;
        @BindView(R.id.tv_btn_focus)
        FollowTextView mTvBtnFocus;

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the binding class by this holder's binary name plus _ViewBinding.
            // Its constructor assigns all twelve fields or throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
