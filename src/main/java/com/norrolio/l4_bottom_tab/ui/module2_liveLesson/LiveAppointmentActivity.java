/*
 * Shows a seven-day booking screen for one live lesson. getLessonDetail first reads the server
 * date, fills the day labels and request dates in initDate and builds the tab strip in
 * initIndicator. It then fetches the lesson detail, shows the booked and remaining hours, and
 * installs a pager with one LiveChooseTimeFragment per day. Tabs and pages stay linked through
 * ViewPagerHelper and tab clicks. Each OnAppointmentClass event from the bus reruns the whole
 * load, so counts, tabs and pages are rebuilt after every booking.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.HttpModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.support.pager.TriangularWrapPagerIndicator;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAppointmentActivity extends BaseSDActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_course_info)
    TextView mTvCourseInfo;

    /**
     * mDataList and mParamsDate are filled in lockstep by initDate, so index i of each describes
     * the same day: the tab label and the yyyy-MM-dd date sent to that day's page.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<String> mParamsDate = new ArrayList<>();
    /**
     * Ordered Sunday first because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
     * so subtracting one gives the array index.
     */
    private static final String[] WEEK_STR = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * mDateFormat gives the short month-day shown on a tab; mParamFormat gives the full date
     * passed to each page and also parses the server time.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    private SimpleDateFormat mParamFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    private String mLessonId;
    private String mOrderId;

    /**
     * The extra keys "name", "id" and "order" must match the ones onCreate reads back.
     */
    public static void startActivity(Context context, String name, String id, String orderId) {
        Intent intent = new Intent(context, LiveAppointmentActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("order", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_appointment);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onAppointmentComplete receives booking
        // events for the whole life of the screen.
        Arad.bus.register(this);

        String courseTitle = getIntent().getStringExtra("name");
        mLessonId = getIntent().getStringExtra("id");
        mOrderId = getIntent().getStringExtra("order");

        mTvCourseTitle.setText(courseTitle);

        // The pager is not built here; it waits until the lesson detail arrives, because its pages
        // need the course and teacher names.
        getLessonDetail();
    }

    /**
     * A new adapter is installed on every successful load. Its page count follows mDataList, and
     * page i gets mParamsDate at index i together with the lesson id, order id, course name and
     * teacher name.
     */
    private void initPager(String courseName, String teacherName) {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return LiveChooseTimeFragment.newInstance(mLessonId, mParamsDate.get(position), mOrderId, courseName, teacherName);
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }
        });
    }

    /**
     * Builds seven consecutive days starting from the given day and advances that Calendar in
     * place, one day per pass, so the caller's instance ends a week later. The first two entries
     * are labelled today and tomorrow. Later ones use WEEK_STR: if the third day is a Sunday,
     * DAY_OF_WEEK is 1 and index 0 is used.
     */
    private void initDate(Calendar calendar) {
        // Clearing first keeps a reload from appending a second week after the first.
        mDataList.clear();
        mParamsDate.clear();

        for (int i = 0; i < 7; i++) {

            String weekDay = WEEK_STR[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            if (i == 0) {
                weekDay = "今天";
            } else if (i == 1) {
                weekDay = "明天";
            }

            // The label puts the weekday above the month-day, which is why initIndicator makes
            // titles multi-line.
            String dateAndWeek = String.format("%s\n%s", weekDay, mDateFormat.format(calendar.getTime()));
            mDataList.add(dateAndWeek);
            mParamsDate.add(mParamFormat.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);//加一天
        }
    }

    /**
     * Builds the tab strip from mDataList, so initDate must have run first or the strip has no
     * tabs.
     */
    private void initIndicator() {
        final int fillColor = ContextCompat.getColor(this, R.color.orange);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mDataList.get(index));
                // The 20dp is converted to pixels and applied to the left and right sides only.
                int titleHorizontalPadding = SizeUtils.dp2px(20);
                titleView.setPadding(titleHorizontalPadding, 0, titleHorizontalPadding, 0);
                // Lets the two-line label from initDate show in full.
                titleView.setSingleLine(false);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is fixed per title, so each tab jumps the pager to its own day.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is filled orange behind the selected tab, whose text turns white
                // against it.
                TriangularWrapPagerIndicator indicator = new TriangularWrapPagerIndicator(context);
                indicator.setFillColor(fillColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding links page swipes to the indicator. Tab clicks move the pager through
        // setCurrentItem. The listener of an earlier load goes first.
        mViewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    @Override
    public boolean setupToolBarLeftButton(View leftButton) {

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left button acts the same as the system back key.
                onBackPressed();
            }
        });

        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "预约课程";
    }

    /**
     * Reloads from scratch: server date, then labels and tabs, then the lesson detail, then the
     * hour counts and pager. The progress view stays up until the stream ends, on success or on
     * failure.
     */
    private void getLessonDetail() {
        showProgress();

        API.getInstance(ApiService.class).getSystemTime()
                .compose(RxHelper.<String>handleResult())
                .map(new Function<String, Calendar>() {
                    @Override
                    public Calendar apply(String s) throws Exception {
                        Calendar calendar = Calendar.getInstance();
                        // DateFormat.parse reads only the leading text it needs, so only the
                        // yyyy-MM-dd part of the server string is used and the Calendar holds
                        // midnight of that day.
                        calendar.setTime(mParamFormat.parse(s));

                        initDate(calendar);
                        initIndicator();
                        // initDate has already moved this Calendar a week ahead; flatMap does not
                        // read it and uses it only as the signal to continue.
                        return calendar;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Calendar, ObservableSource<HttpModel<LiveLesson.LiveLessonDetail>>>() {
                    @Override
                    public ObservableSource<HttpModel<LiveLesson.LiveLessonDetail>> apply(Calendar calendar) throws Exception {
                        return API.getInstance(ApiService.class).liveLessonDetail(mLessonId);
                    }
                })
                .compose(RxHelper.<LiveLesson.LiveLessonDetail>handleResult())
                .map(new Function<LiveLesson.LiveLessonDetail, LiveLesson>() {
                    @Override
                    public LiveLesson apply(LiveLesson.LiveLessonDetail detail) throws Exception {
                        // Only the nested liveDetail object is passed on to the observer.
                        return detail.liveDetail;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgress();
                    }
                })
                .subscribe(new Observer<LiveLesson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(LiveLesson value) {


                        // The remaining count is total hours minus booked hours. For example, 10
                        // hours with 3 booked shows 3 and 7, both in orange through the font tags
                        // that Html.fromHtml renders.
                        String beforeString = String.format("当前已约<font color='#FF6600'>%d</font>课时，剩余<font color='#FF6600'>%d</font>课时可约", value.getBefClassNum(), value.getClass_hour_num() - value.getBefClassNum());
                        mTvCourseInfo.setText(Html.fromHtml(beforeString));

                        initPager(value.getName(), value.getTeaName());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the server's message or "网络异常". The progress bar is
                        // still hidden by doFinally.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);
    }

    /**
     * LiveChooseTimeFragment posts this event after a successful booking. MAIN delivers it on the
     * UI thread, and the full reload refreshes the counts, tabs and pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentComplete(EventModel.OnAppointmentClass event) {
        getLessonDetail();
    }
}
