/*
 * Lists a recorded lesson's periods and shares them with the player. onViewCreated registers the
 * row binder, attaches the adapter and requests the period list for the lesson id in the
 * arguments. Each page received replaces the rows and posts one event to the bus carrying two
 * views of the same periods: play rights by url, and "title,url" strings. The subscription goes
 * into the base fragment's mRxManage, and the view bindings made in onCreateView are released in
 * onDestroyView.
 */
package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.PeriodViewBinder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.Period;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * "目录" page of a recorded lesson: its periods. Once they are loaded the player gets them
 * (OnlineLessonRefreshPeriod); a tapped row posts OnlineLessonChangePeriod (PeriodViewBinder).
 */
public class OnlineLessonPeriodListFragment extends ToolBarFragment {

    /**
     * Must be non-null by onViewCreated, which sets its layout manager and adapter. Nothing in
     * this class assigns it directly.
     */
    RecyclerView mRecycleView;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bindings.
     */
    private Unbinder mUnbinder;
    private final Items mItems = new Items();
    /**
     * The adapter reads mItems directly, so a change to mItems appears only after a notify call.
     */
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter(mItems);

    /**
     * The lesson id is stored under "id", which onViewCreated reads when it builds the request.
     */
    public static OnlineLessonPeriodListFragment newInstance(String lessonId) {
        OnlineLessonPeriodListFragment fragment = new OnlineLessonPeriodListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commen, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Period binder is registered before the adapter is attached and before any data
        // arrives, so every row has a binder.
        mAdapter.register(Period.class, new PeriodViewBinder());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
        // handleResult unwraps the response into the PageModel that onNext receives.
        API.getInstance(ApiService.class).onlineLessonPeriodList(getArguments().getString("id"))
                .compose(RxHelper.<PageModel<Period>>handleResult())
                .subscribe(new Observer<PageModel<Period>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the fragment's mRxManage instead of keeping it
                        // here.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(PageModel<Period> page) {
                        // Each page replaces the whole list rather than appending to it.
                        mItems.clear();
                        mItems.addAll(page.dataList);
                        mAdapter.notifyDataSetChanged();
                        // The player splits each entry "title,url" at its comma; the play
                        // rights are keyed by the url.
                        Map<String, Integer> authPlay = new HashMap<>();
                        List<String> periodUrl = new ArrayList<>();
                        for (Period period : page.dataList) {
                            // The map is keyed by url, so a url that appears twice keeps the last
                            // value. For example, two periods with url u and authPlay 0 then 1
                            // leave u mapped to 1.
                            authPlay.put(period.getUrl(), period.getAuthPlay());
                            periodUrl.add(period.getTitle() + "," + period.getUrl());
                        }
                        // Posted once per page received, after the list itself has been updated.
                        Arad.bus.post(new EventModel.OnlineLessonRefreshPeriod(authPlay, periodUrl));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bindings are released here rather than in
        // onDestroy.
        mUnbinder.unbind();
    }
}
