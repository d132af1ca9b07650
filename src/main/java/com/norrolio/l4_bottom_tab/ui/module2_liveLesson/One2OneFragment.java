/*
 * Shows the lesson list for one lesson category. The category id arrives as a fragment argument,
 * and load() fetches one page of lessons for that category, for the kind given by liveType() and
 * for the currently selected grade. The response is flattened into mItems: a pager row first, then
 * an optional heading and list of lesson covers. The MultiTypeAdapter renders these rows in a
 * vertical RecyclerView. The fragment also listens on Arad.bus and reloads the whole page whenever
 * a purchase succeeds.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.CenterTitle;
import com.norrolio.l4_bottom_tab.adapter.provider.CenterTitleViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonHomeViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonPagerViewBinder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonPager;
import com.norrolio.l4_bottom_tab.model.bean.LiveListPageBean;
import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class One2OneFragment extends ToolBarFragment {

    /**
     * Category id read from the "typeId" argument. It stays null if the fragment was built without
     * arguments, and it is passed as it is to the request.
     */
    private String mTypeId;

    /**
     * Rows of the list, shared with mAdapter. Any object added here must be of a class registered
     * in initList, or the adapter cannot bind it.
     */
    private Items mItems;
    private MultiTypeAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Putting the id in the arguments bundle, rather than in a field, lets it survive the system
     * recreating the fragment. onViewCreated reads it back under the same key.
     */
    public static One2OneFragment newInstance(String typeId) {

        Bundle args = new Bundle();
        args.putString("typeId", typeId);

        One2OneFragment fragment = new One2OneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the fragment receives purchase events
        // once for each created view.
        Arad.bus.register(this);
        recyclerView = view.findViewById(R.id.recycle_view);

        Bundle args = getArguments();
        if (args != null) {
            mTypeId = args.getString("typeId");
        }

        // initList must run before load, because the request's callbacks write into mItems and
        // notify mAdapter.
        initRefresh();
        initList();
        load();
    }

    private void initList() {
        mItems = new Items();
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(LiveLessonPager.class, new LiveLessonPagerViewBinder(getChildFragmentManager(), getActivity()));
        mAdapter.register(CenterTitle.class, new CenterTitleViewBinder());
        mAdapter.register(LiveLessonCover.class, new LiveLessonHomeViewBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }


    private void load() {
        // With no grade selected, the request is still made, with an empty grade id.
        LearnInfoGrade selectGrade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        String gradeId = selectGrade != null ? selectGrade.id : "";

        API.getInstance(ApiService.class)
                .liveListPage(mTypeId, liveType().typeId, gradeId)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<LiveListPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the inherited mRxManage instead of keeping it
                        // in this fragment.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(LiveListPageBean liveListPageBean) {
                        // Each response replaces the list rather than appending to it, so a reload
                        // after a purchase does not duplicate rows. The pager row is added even
                        // when the live-now list is empty or null. The heading and covers follow
                        // only when the near list has entries; for example, three near lessons
                        // give five rows: the pager, the heading and three covers.
                        mItems.clear();
                        LiveLessonPager pager = new LiveLessonPager();
                        pager.title = "即将开播";
                        pager.lessons = liveListPageBean.getLiveListNow();
                        mItems.add(pager);
                        if (liveListPageBean.getLiveListNear() != null &&
                                liveListPageBean.getLiveListNear().size() > 0) {
                            mItems.add(new CenterTitle("全部课程"));
                            mItems.addAll(liveListPageBean.getLiveListNear());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For an AradException the exception's own message is shown. Any other
                        // failure shows a fixed network-error text.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                    }

                    @Override
                    public void onComplete() {
                        // The adapter is refreshed once, after the stream ends, not inside onNext.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    private void initRefresh() {
    }

    /**
     * The kind of lesson listed; One2MoreFragment lists group lessons.
     */
    protected LiveType liveType() {
        return LiveType.ONE_TO_ONE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Arad.bus.unregister(this);
    }

    /**
     * Delivered on the main thread. A purchase made elsewhere re-requests this page through the
     * same load path used at startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EventModel.BuySuccess buySuccess) {
        load();
    }
}
