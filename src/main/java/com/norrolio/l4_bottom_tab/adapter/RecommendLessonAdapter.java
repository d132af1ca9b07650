/*
 * Shows recommended lessons as a RecyclerView list, each row a cover image loaded with Glide and
 * the lesson name. The list and an optional click listener come in through the constructor, and
 * the adapter only reads the list, so callers that change it must notify the adapter themselves. A
 * tap on a row reports that lesson's id to the listener.
 */
package com.norrolio.l4_bottom_tab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLessonCover;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 推荐课程适配器
 */
public class RecommendLessonAdapter extends RecyclerView.Adapter<RecommendLessonAdapter.ViewHolder> {

    private List<OnlineLessonCover> datas;

    public RecommendLessonAdapter(List<OnlineLessonCover> data, OnRecommendLessonClickListener lessonClickListener) {
        this.datas = data;
        this.mLessonClickListener = lessonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_lesson, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Assumes the list is non-null here, which holds whenever getItemCount reported rows.
        OnlineLessonCover lessonCover = datas.get(position);

        // The background colour stands in both while loading and on error, so a recycled row does
        // not keep showing the previous lesson's cover.
        Glide.with(context)
                .load(lessonCover.getCover_img())
                .apply(RequestOptions.errorOf(R.color.background).placeholder(R.color.background))
                .into(holder.ivImg);

        holder.tvTitle.setText(lessonCover.getName());

        // A new listener is set on every bind, so a tap reports the id of the lesson now shown in
        // this recycled row, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (mLessonClickListener != null)
                    mLessonClickListener.onLessonClick(lessonCover.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return datas == null ? 0 : datas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_lesson_img);
            tvTitle = view.findViewById(R.id.tv_lesson_title);
        }
    }


    /**
     * 课程点击
     */
    public interface OnRecommendLessonClickListener {
        /**
         * Receives the id of the tapped lesson.
         */
        void onLessonClick(String lessonID);
    }

    /**
     * Set only by the constructor and may be null.
     */
    private OnRecommendLessonClickListener mLessonClickListener;
}
