/*
 * Shows one course message in a multi-type list: a title, a start time, an intro and a button that
 * opens the lesson's live player. onCreateViewHolder inflates the row, and its holder binds the
 * four views by annotation. onBindViewHolder fills the texts and, from the message's object type,
 * picks which player the button starts. Both players get the same object id and a LiveParams built
 * from that id and the live URL.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.model.bean.SystemMessage;
import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonPlayActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveToOnePlayActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程消息的View
 *
 */
public class MessageCourseViewBinder extends ItemViewBinder<SystemMessage, MessageCourseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View root = inflater.inflate(R.layout.item_message_lesson, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final SystemMessage lesson) {
        holder.mTvMsgTitle.setText(lesson.getTitle());
        // The start time follows a fixed label, so a time of 19:00 shows as 上课时间:19:00.
        holder.mTvMsgTime.setText("上课时间:" + lesson.getStart_time());
        holder.mTvMsgContent.setText(lesson.getIntro());
        // A new listener is set on every bind and replaces the one from the row's earlier item. A
        // recycled row therefore launches the lesson it shows now.
        holder.mBtnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // A one-to-many lesson opens the live lesson player and a one-to-one lesson the
                // one-to-one player. Any other type does nothing on click.
                if (lesson.getObject_type() == LiveType.ONE_TO_MORE.typeId) {//直播课程
                    LiveLessonPlayActivity.startActivity(context, lesson.getObject_id(), new LiveParams(lesson.getObject_id(), lesson.getLive_url()));
                } else if (lesson.getObject_type() == LiveType.ONE_TO_ONE.typeId) {//一对一课程
                    LiveToOnePlayActivity.startActivity(context, lesson.getObject_id(), new LiveParams(lesson.getObject_id(), lesson.getLive_url()));
                }
            }
        });
    }

    /**
     * The fields are package-private so the binding class can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_title)
        TextView mTvMsgTitle;
        @BindView(R.id.tv_msg_time)
        TextView mTvMsgTime;
        @BindView(R.id.tv_msg_content)
        TextView mTvMsgContent;
        @BindView(R.id.btn_start_live)
        TextView mBtnStartLive;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the inflated row; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
