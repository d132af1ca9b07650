/*
 * Lists online lessons for one subject page by page, following the inherited SimplestListFragment
 * flow. newInstance stores the subject id in the arguments. provideParams turns that id and the
 * selected grade into request params, and loadData calls the lesson-list endpoint.
 * loadDataComplete then copies the presenter's list into the adapter's items. An OnGradeSelected
 * event on the bus updates the grade param and reloads from the first page.
 */
package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.arad.Arad;
import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l2_recycleview.simplest.SimplestListFragment;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.adapter.provider.OnlineLessonViewBinder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLessonCover;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineSubjectListFragment extends SimplestListFragment<OnlineLessonCover> {
    private View mRoot;

    private Items mItems = new Items();
    private MultiTypeAdapter mAdapter;

    public static OnlineSubjectListFragment newInstance(String subjectId) {
        OnlineSubjectListFragment fragment = new OnlineSubjectListFragment();
        Bundle args = new Bundle();
        args.putString("subject", subjectId);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and returned again when the view is recreated, so the
        // same list view and its items are reused.
        if (mRoot == null) {
            mRoot = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // The fragment registers here and unregisters in onDestroyView, so grade events reach it
        // only while it has a view.
        Arad.bus.register(this);

        contentLoading();
    }

    @Override
    protected ArrayMap<String, Object> provideParams() {
        Bundle arguments = getArguments();

        ArrayMap<String, Object> params = new ArrayMap<>();
        if (arguments != null) {
            // Without arguments the params stay empty, and loadData then reads a null subject and
            // a null grade.
            params.put("subject", arguments.getString("subject"));

            LearnInfoGrade grade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
            if (grade != null) {
                params.put("grade", grade.id);
            }
        }
        return params;
    }

    @Override
    public Observable<? extends IPageModel<OnlineLessonCover>> loadData(Map<String, Object> params, int pageNum) {

        String subject = (String) params.get("subject");
        String grade = (String) params.get("grade");

        // The current selection overrides the grade from params; the params grade is used only
        // when no grade is selected.
        LearnInfoGrade selectGrade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        if (selectGrade != null) {
            grade = selectGrade.id;
        }

        // pageNum comes from the presenter, and the response goes through RxHelper.handleResult
        // before it reaches the presenter.
        return API.getInstance(ApiService.class).onlineLessonList(subject, grade, pageNum, Constants.PAGE_SIZE)
                .compose(RxHelper.handleResult());
    }

    @Override
    public void loadDataComplete(List<OnlineLessonCover> list) {
        // The items are rebuilt from the presenter's list rather than from the list argument, and
        // then the adapter is told that everything changed.
        mItems.clear();
        mItems.addAll(mPresenter.getList());
        getAdapter().notifyDataSetChanged();

        getRefreshLayout().refreshComplete();
    }

    @Override
    protected RecyclerView.Adapter<?> provideAdapter() {
        // The adapter wraps mItems itself, so the rows change when loadDataComplete clears and
        // refills mItems. OnlineLessonViewBinder draws each OnlineLessonCover row.
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(OnlineLessonCover.class, new OnlineLessonViewBinder());

        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Arad.bus.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeSelected(EventModel.OnGradeSelected gradeSelected) {
        // When no grade is selected, the params keep their previous grade and the reload still
        // runs.
        LearnInfoGrade grade = UserSelectionSpec.getInstance().getCurrentSelectGrade();
        if (grade != null) {
            getParams().put("grade", grade.id);
        }

        // The presenter gets the updated params before loadDataFirst, so the reload starts from
        // the first page with them.
        mPresenter.initLoadDataParams(
                getParams()
        );
        mPresenter.loadDataFirst();
    }

}
