/*
 * Renders a teacher introduction card from a TeacherIntro: name and seniority in formatted Chinese
 * labels, an intro rendered from HTML, a star rating and a round avatar. Tapping the card opens
 * TeacherDetailActivity directly with the teacher's id, without going through any listener.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.ui.common.TeacherDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zzhoujay.richtext.RichText;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @描述 老师信息
 */
public class TeacherInfoViewBinder extends ItemViewBinder<TeacherIntro, TeacherInfoViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_teacher_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final TeacherIntro teacherIntro) {
        final Context context = holder.itemView.getContext();
        // %s turns a null name into the text null instead of failing.
        holder.mTxtTeacherName.setText(String.format("主讲老师：%s", teacherIntro.getName()));
        // A seniority of 5 reads 5年以上教龄; %s also accepts a seniority that is not a string.
        holder.mTxtDuration.setText(String.format("%s年以上教龄", teacherIntro.getSeniority()));
        // The intro is parsed as HTML and rendered into the TextView by RichText, not set as plain
        // text.
        RichText.fromHtml(teacherIntro.getIntro()).into(holder.mTxtIntro);
        holder.mRatingBar.setRating(teacherIntro.getStarNum());
        // head_default serves both as the placeholder while the avatar loads and as the fallback
        // when loading fails, so the slot is not empty while the image loads.
        Glide.with(context).load(teacherIntro.getIcon())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.head_default)
                        .placeholder(R.drawable.head_default)).into(holder.mImgAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherDetailActivity.class);
                // The id travels under the extra key "id", so TeacherDetailActivity has to read
                // that same key.
                intent.putExtra("id", teacherIntro.getId());
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avatar)
        ImageView mImgAvatar;
        @BindView(R.id.txt_teacher_name)
        TextView mTxtTeacherName;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.txt_duration)
        TextView mTxtDuration;
        @BindView(R.id.txt_intro)
        TextView mTxtIntro;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
