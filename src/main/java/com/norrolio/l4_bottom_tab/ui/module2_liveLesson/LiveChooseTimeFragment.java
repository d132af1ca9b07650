/*
 * Shows the bookable time slots of one lesson on one day in a four-column grid and books the slot
 * the user confirms. getClassList requests the server time and the slot list together and marks
 * each slot that starts before the server time as late. Tapping a slot opens a confirmation
 * dialog, and confirming calls appointment with the slot id and order id. A successful booking
 * posts OnAppointmentClass for the hosting activity and shows a success dialog. Pull-to-refresh
 * reruns the same load.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.http.RxHelperWithoutThread;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l2_recycleview.simplest.RecyclerViewPtrHandler;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveAppointmentTimeViewBinder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;
import com.norrolio.l4_bottom_tab.support.dialog.AppointmentAlertDialog;
import com.norrolio.l4_bottom_tab.support.dialog.AppointmentSuccessAlertDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LiveChooseTimeFragment extends BaseFragment implements LiveAppointmentTimeViewBinder.OnTimeItemClickListener {

    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private Items mItems;
    private MultiTypeAdapter mAdapter;

    private String mLessonid;
    private String mDate;
    private String mOrderId;
    private String mName;
    private String mTeaName;

    /**
     * The argument keys must match the ones onCreate reads.
     */
    public static LiveChooseTimeFragment newInstance(String id, String date, String orderId, String courseName, String teacherName) {

        LiveChooseTimeFragment fragment = new LiveChooseTimeFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("date", date);
        args.putString("order", orderId);
        args.putString("name", courseName);
        args.putString("teaName", teacherName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments every field stays null, and the requests are then sent with null ids
        // and date.
        if (arguments != null) {
            mLessonid = arguments.getString("id");
            mDate = arguments.getString("date");
            mOrderId = arguments.getString("order");

            mName = arguments.getString("name");
            mTeaName = arguments.getString("teaName");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_choose_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        // Pulling down reruns getClassList; the handler is given the list so it can judge whether
        // a pull may start.
        mRefreshLayout.setPtrHandler(new RecyclerViewPtrHandler(mRecyclerView) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getClassList();
            }
        });


        // Four slots per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mItems = new Items();
        mAdapter = new MultiTypeAdapter(mItems);
        // The fragment is passed as the click listener, so taps on a slot reach onTimeClick.
        mAdapter.register(LiveAppointmentTime.class, new LiveAppointmentTimeViewBinder(this));
        mRecyclerView.setAdapter(mAdapter);

        // The first load runs only after mRefreshLayout is assigned, because the load's doFinally
        // calls refreshComplete on it.
        getClassList();
    }

    @Override
    public void onTimeClick(final LiveAppointmentTime info) {
        // The tapped slot is given this page's course and teacher names before it is handed to the
        // dialog.
        info.setName(mName);
        info.setTeaName(mTeaName);
        AppointmentAlertDialog dialog = AppointmentAlertDialog.newInstance(info);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking is sent only when the dialog's confirm click fires, and only the
                // slot id is needed.
                appointment(info.getId());
            }
        });
        dialog.show(getChildFragmentManager(), "appointment");
    }

    /**
     * Books the slot against mOrderId with a progress view that is hidden on both error and
     * completion.
     */
    private void appointment(String classTimeId) {
        showProgress(true);

        API.getInstance(ApiService.class)
                .applyLiveLesson(mOrderId, classTimeId)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    // The response body is not used; success is judged by completion alone.
                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown as is, whatever the error type.
                        ToastUtils.showShort(e.getMessage());

                        showProgress(false);
                    }

                    @Override
                    public void onComplete() {
                        // On success the activity is notified so it can reload its hour counts,
                        // and a confirmation dialog is shown. The dialog goes to the activity's
                        // manager: the reload rebuilds the pager, which tears down this page's own.
                        showProgress(false);

                        Arad.bus.post(new EventModel.OnAppointmentClass());

                        AppointmentSuccessAlertDialog.newInstance().show(getFragmentManager(), "appointment_success");
                    }
                });
    }

    /**
     * zip waits for both requests and pairs their single results; if either fails, the combined
     * stream fails and onError shows a toast.
     */
    private void getClassList() {
        Observable
                .zip(API.getInstance(ApiService.class).getSystemTime()
                                .compose(RxHelperWithoutThread.<String>handleResult())
                        , API.getInstance(ApiService.class).liveDetailAppointmentTimeList(mLessonid, mDate)
                                .compose(RxHelperWithoutThread.<PageModel<LiveAppointmentTime>>handleResult())
                        , new BiFunction<String, PageModel<LiveAppointmentTime>, List<LiveAppointmentTime>>() {
                            @Override
                            public List<LiveAppointmentTime> apply(String s, PageModel<LiveAppointmentTime> liveAppointmentTimePageModel) throws Exception {
                                // A new formatter per call; both the server time and each slot's
                                // date and start time must follow this pattern.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                                long currentTime = dateFormat.parse(s).getTime();
                                List<LiveAppointmentTime> list = liveAppointmentTimePageModel.dataList;
                                for (LiveAppointmentTime item : list) {
                                    // The slot's date and start time are joined with a space to
                                    // fit the pattern. A start time without seconds does not
                                    // parse, and the whole load then fails.
                                    String time = item.getSpecific_date() + " " + item.getStart_time();
                                    long itemTime = dateFormat.parse(time).getTime();
                                    // For example, with server time 14:00:00 on the slot's day, a
                                    // slot starting at 13:30:00 is late and one at 15:00:00 is
                                    // not.
                                    item.setLate(itemTime < currentTime);
                                }
                                return list;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Ends the pull-to-refresh spinner whether the load succeeds or fails.
                        mRefreshLayout.refreshComplete();
                    }
                })
                .subscribe(new Observer<List<LiveAppointmentTime>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(List<LiveAppointmentTime> list) {
                        // The list is replaced rather than appended, so a refresh never shows
                        // duplicate slots.
                        mItems.clear();
                        mItems.addAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                    }

                    @Override
                    public void onComplete() {
                        // The adapter is notified once, after the new items are in place.
                        mAdapter.notifyDataSetChanged();
                    }
                });


    }
}
