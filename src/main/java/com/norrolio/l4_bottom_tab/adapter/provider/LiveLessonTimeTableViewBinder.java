/*
 * Shows one scheduled live lesson per row: one-to-one or group style, teacher photo and name,
 * start time, and a button that opens the matching play screen. For a lesson on the binder's date,
 * each bind starts a one-second timer that advances the item's stored system time and formats the
 * time left with TimeUtils. Each tick then updates the label and the button. The holder keeps that
 * timer so its next bind or recycle stops it, and the binder records every timer in a list that
 * clearCountDown disposes.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonTimeTable;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonPlayActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveToOnePlayActivity;
import com.norrolio.l4_bottom_tab.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Renders one timetable entry. For lessons that start on the day given in mDate, it shows a
 * per-second countdown and only enables the start button within ten minutes of the start.
 */
public class LiveLessonTimeTableViewBinder extends ItemViewBinder<LiveLessonTimeTable, LiveLessonTimeTableViewBinder.ViewHolder> {

    /**
     * 10 * 60 * 1000 = 600000 ms, compared on each tick with startParseTime - systemTime.
     */
    private static final long TEN_MINUTE = 10 * 60 * 1000;

    /**
     * Each timer subscription this binder starts is added here and never removed in this class.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Compared by equals with the first ten characters of each start time.
     */
    private String mDate;

    public LiveLessonTimeTableViewBinder(String date) {
        mDate = date;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_lesson_time_table, parent, false);
        return new ViewHolder(root);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final LiveLessonTimeTable liveLessonTimeTable) {
        final Context context = holder.itemView.getContext();
        // A recycled holder first stops the countdown of the item it showed before, and its
        // button starts enabled, as in a new row.
        onViewRecycled(holder);
        holder.mBtnStartLive.setEnabled(true);
        // ONE_TO_ONE picks the one-to-one line and icon, and the same check chooses the activity
        // on click. Any other value is treated as the group style.
        if (liveLessonTimeTable.getType() == LiveType.ONE_TO_ONE.typeId) {
            holder.mViewLine.setBackgroundResource(R.drawable.xian_2);
            holder.mIvIconLabel.setImageResource(R.drawable.icon_1v1);
        } else {
            holder.mViewLine.setBackgroundResource(R.drawable.xian_1);
            holder.mIvIconLabel.setImageResource(R.drawable.icon_1vd);
        }
        // Circle-cropped teacher photo, with the default head shown while loading and on failure.
        Glide.with(context).load(liveLessonTimeTable.getTeaIcon())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default))
                .into(holder.mIvTeacherImg);
        holder.mTvLiveTitle.setText(liveLessonTimeTable.getName());
        holder.mTvTeacherName.setText(liveLessonTimeTable.getTeaName());
        holder.mBtnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time from the item captured by this bind; each bind sets a new
                // listener, so a recycled row opens its current item.
                LiveParams liveParams = new LiveParams(liveLessonTimeTable.getClass_id(), liveLessonTimeTable.getLive_url());
                if (liveLessonTimeTable.getType() == LiveType.ONE_TO_ONE.typeId) {
                    LiveToOnePlayActivity.startActivity(v.getContext(), liveLessonTimeTable.getLive_id(), liveParams);
                } else {
                    LiveLessonPlayActivity.startActivity(v.getContext(), liveLessonTimeTable.getLive_id(), liveParams);
                }
            }
        });

        try {
            String start_time = liveLessonTimeTable.getStart_time();
            // Characters 11 to 15 are taken as hours and minutes; a start time that is null or too
            // short throws and goes to the catch below.
            holder.mTvLiveTime.setText(start_time.substring(11, 16));
            // Only lessons on the mDate day get a countdown. Other days just show the full start
            // time.
            if (!start_time.substring(0, 10).equals(mDate)) {
                // No timer starts on this path, so the button stays enabled from the reset above.
                holder.mTvLiveRemainingTime.setText("上课时间：" + start_time);
            } else {
                // Ticks once a second on the computation scheduler. The holder keeps its timer,
                // which a rebind or recycling stops, so one timer updates each row.
                Observable.interval(1, 1, TimeUnit.SECONDS)
                        .map(new Function<Long, String>() {
                            @Override
                            public String apply(Long aLong) throws Exception {
                                // Each tick adds 1000 ms to the item's own system time instead of
                                // reading the clock, so a rebind of the same item continues from
                                // the advanced value.
                                liveLessonTimeTable.setSystemTime(liveLessonTimeTable.getSystemTime() + 1000);
                                // The difference is the time left in ms; when TimeUtils returns
                                // null, the "finish" marker is produced, which onNext checks.
                                String parseTime = TimeUtils.parseTimeToString(
                                        liveLessonTimeTable.getStartParseTime() - liveLessonTimeTable.getSystemTime());
                                return parseTime == null ? "finish" : parseTime;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            Disposable mDisposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Recorded in both places, so either clearCountDown or the
                                // holder's next bind or recycle can stop this timer.
                                mDisposables.add(d);
                                mDisposable = d;
                                holder.mCountDown = d;
                            }

                            @Override
                            public void onNext(String parseTime) {

                                // Example: a gap of 601000 ms disables the button; one tick later
                                // the gap is 600000, which is not greater, so the button is
                                // enabled.
                                if (liveLessonTimeTable.getStartParseTime() - liveLessonTimeTable.getSystemTime() > TEN_MINUTE) {
                                    holder.mBtnStartLive.setEnabled(false);
                                } else {
                                    holder.mBtnStartLive.setEnabled(true);
                                }
                                if ("finish".equals(parseTime)) {
                                    if (holder.mTvLiveRemainingTime != null) {
                                        holder.mTvLiveRemainingTime.setText("已上课");
                                    }
                                } else {
                                    if (holder.mTvLiveRemainingTime != null)
                                        holder.mTvLiveRemainingTime.setText("距上课：" + parseTime);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors thrown in map arrive here, and the label and button keep
                                // their last values.
                                mDisposable.dispose();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            // When the start time can't be parsed, the row still gets an enabled button.
            holder.mBtnStartLive.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        // Runs at every rebind as well as at recycle; disposing a timer that is already stopped
        // has no further effect.
        if (holder.mCountDown != null) {
            holder.mCountDown.dispose();
        }
    }

    /**
     * Stops the recorded timers that are still running, including those of rows still on screen;
     * the list is not emptied, and later binds can still start new timers.
     */
    public void clearCountDown() {
        for (Disposable disposable : mDisposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.iv_icon_label)
        ImageView mIvIconLabel;
        @BindView(R.id.tv_live_time)
        TextView mTvLiveTime;
        @BindView(R.id.tv_live_title)
        TextView mTvLiveTitle;
        @BindView(R.id.tv_live_remaining_time)
        TextView mTvLiveRemainingTime;
        @BindView(R.id.iv_teacher_img)
        ImageView mIvTeacherImg;
        @BindView(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @BindView(R.id.btn_start_live)
        TextView mBtnStartLive;
        /**
         * The countdown this holder started last. It stays null until a same-day lesson is bound,
         * and it is not cleared after disposal.
         */
        Disposable mCountDown;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
