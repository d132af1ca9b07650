/*
 * Shows a lesson's schedule line and content title in a row whose two text views are found by id
 * when the holder is created.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;

import me.drakeet.multitype.ItemViewBinder;

public class LiveLessonTimeViewBinder extends ItemViewBinder<LiveLessonTime, LiveLessonTimeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_lesson_time, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LiveLessonTime liveLessonTime) {
        try {
            String startTime = liveLessonTime.getStart_time();
            // Parts 0 and 1 are taken as the day and the clock time. A start time without a space
            // makes split[1] throw, and a null one throws earlier; both cases land in the catch.
            String[] split = startTime.split(" ");
            String time = String.format("%s %s %s-%s", split[0], liveLessonTime.getWeek(), split[1], liveLessonTime.getEnd_time());
            holder.tvTime.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback joins the raw start time with getLong_time and a fixed suffix, so the
            // row still shows something when the start time can't be split.
            holder.tvTime.setText(liveLessonTime.getStart_time() + " " + liveLessonTime.getLong_time() +"分钟");
        }

        holder.tvTitle.setText(liveLessonTime.getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_lesson_time);
            tvTitle = itemView.findViewById(R.id.tv_lesson_title);
        }
    }
}
