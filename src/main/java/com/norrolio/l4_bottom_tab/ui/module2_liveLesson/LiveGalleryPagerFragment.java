/*
 * Shows one live-lesson cover as a pager page. newInstance puts the lesson parcelable in the
 * arguments under "lesson". onCreateView inflates and binds the views, and onViewCreated reads the
 * lesson back to fill the cover, title, sales and stop-sale line, price, grade and teacher.
 * One-to-one lessons get a fixed text; other lessons start a one-second RxJava ticker for the time
 * until class, whose Disposable is released in onDestroyView and onDetach. A tap on the page or on
 * the buy button opens the detail screen with the lesson id.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LiveGalleryPagerFragment extends Fragment {

    @BindView(R.id.iv_course_image)
    ImageView mIvCourseImage;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_course_info)
    TextView mTvCourseInfo;
    @BindView(R.id.iv_course_teacher_img)
    ImageView mIvCourseTeacherImg;
    @BindView(R.id.tv_course_teacher_name)
    TextView mTvCourseTeacherName;
    @BindView(R.id.tv_course_price)
    TextView mTvCoursePrice;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.btn_course_buy)
    Button mBtnCourseBuy;
    @BindView(R.id.tv_grade_label)
    TextView mTvLabel;

    private Unbinder unbinder;
    private LiveLessonCover mLesson;

    /**
     * The lesson travels in the arguments bundle so it outlives fragment re-creation;
     * onViewCreated reads it back with the same "lesson" key.
     */
    public static LiveGalleryPagerFragment newInstance(LiveLessonCover liveLesson) {
        LiveGalleryPagerFragment fragment = new LiveGalleryPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("lesson", liveLesson);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_gallery, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * "#.##" prints at most two decimals and drops trailing zeros, so a price of 99.0 shows as
     * "99" and 12.5 as "12.5".
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the views keep their layout content and no page click listener is set.
        if (bundle != null) {
            mLesson = bundle.getParcelable("lesson");

            Glide.with(this).load(mLesson.getCover_img())
                    .apply(new RequestOptions().placeholder(R.color.background).error(R.color.background))
                    .into(mIvCourseImage);

            mTvCourseTitle.setText(mLesson.getName());
            // When countDownDays returns null for the stop time, the raw stop-time string is shown
            // instead.
            String time = TimeUtils.countDownDays(mLesson.getStop_time()) == null ? mLesson.getStop_time() : TimeUtils.countDownDays(mLesson.getStop_time());
            // The sales count and the stop time are wrapped in font tags, and Html.fromHtml turns
            // those tags and the &nbsp; entities into styled, spaced text.
            String info = String.format("已有<font color='#FF6600'>%d</font>人购买&nbsp;&nbsp;&nbsp;距离停售:<font color='#FF6600'>%s</font>", mLesson.getSales_num(), time);
            mTvCourseInfo.setText(Html.fromHtml(info));
            mTvCoursePrice.setText(Html.fromHtml("<small>¥</small><font>" + df.format(mLesson.getPrice()) + "</font>"));
            mTvLabel.setText(mLesson.getGradeName());

            Glide.with(this).load(mLesson.getTeaIcon())
                    .apply(new RequestOptions().error(R.drawable.head_default))
                    .into(mIvCourseTeacherImg);

            mTvCourseTeacherName.setText(mLesson.getTeaName());

            if (mLesson.getType() == LiveType.ONE_TO_ONE.typeId) {
                mTvCourseTime.setText("剩余可约课时：16");
            } else {
                // If the live time cannot be parsed into a Date, no countdown starts and the time
                // view keeps its previous text.
                Date date = TimeUtils.getTime(mLesson.getLive_time());
                if (date != null) {
                    countDown(date.getTime());
                }
            }

            // A stop-sale or already-bought lesson only disables the button; the page click below
            // still opens the detail.
            if (mLesson.getIsStopSale() == 1 || mLesson.getIsBuy() == 1) {
                mBtnCourseBuy.setEnabled(false);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到课程详情
                    buy();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, which is why the countdown subscriber checks mTvCourseTime
        // for null before writing.
        unbinder.unbind();
        // A re-created view starts its own countdown.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    @OnClick(R.id.btn_course_buy)
    public void onViewClicked() {
        buy();
    }

    /**
     * 购买
     */
    private void buy() {
        // mLesson is set only after onViewCreated ran with arguments, so a tap before that does
        // nothing.
        if (mLesson != null) {
            Intent intent = new Intent(getActivity(), LiveLessonDetailActivity.class);
            // The detail activity reads this extra back with getStringExtra("lessonId").
            intent.putExtra("lessonId", mLesson.getId());
            getActivity().startActivity(intent);
        }
    }

    private Disposable mSubscribe;

    /**
     * 倒计时
     */
    private void countDown(final long start) {
        // interval first fires after one second and then every second. Each tick ignores its
        // counter and asks TimeUtils.countDownTime for fresh text from the fixed start time.
        mSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(@NonNull Long aLong) throws Exception {
                        return TimeUtils.countDownTime(start);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mTvCourseTime != null) {
                            mTvCourseTime.setText("距上课：" + s);
                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Disposing a subscription that onDestroyView already disposed has no further effect.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }


}
