/*
 * Lists a recorded lesson's teachers. onViewCreated registers the TeacherIntro binder, attaches
 * the adapter to the layout's recycler view and asks the presenter to load the teachers for the
 * lesson id in the arguments. The result comes back through showTeachers, which replaces the rows.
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

import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.TeacherInfoViewBinder;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.mvp.contract.TeachersContract;
import com.norrolio.l4_bottom_tab.mvp.model.TeachersModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.TeachersPresenterImpl;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * "老师介绍" page of a recorded lesson: its teachers; a row opens the teacher's detail.
 */
public class OnlineLessonTeacherListFragment extends ToolBarFragment<TeachersPresenterImpl, TeachersModelImpl>
        implements TeachersContract.View {

    /**
     * The adapter's backing list. Only showTeachers changes it.
     */
    private final Items mItems = new Items();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter(mItems);

    /**
     * The lesson id is stored under "id", which onViewCreated passes to the presenter.
     */
    public static OnlineLessonTeacherListFragment newInstance(String lessonId) {
        OnlineLessonTeacherListFragment fragment = new OnlineLessonTeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same shared layout as the period list. Its recycler view is looked up by id in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_commen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before any data is requested, so every TeacherIntro row has a binder.
        mAdapter.register(TeacherIntro.class, new TeacherInfoViewBinder());
        RecyclerView list = view.findViewById(R.id.recycle_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(mAdapter);
        mPresenter.loadOnlineLessonTeachers(getArguments().getString("id"));
    }

    @Override
    public void showTeachers(List<TeacherIntro> teachers) {
        // Replaces rather than appends, so an empty result clears the page.
        mItems.clear();
        mItems.addAll(teachers);
        mAdapter.notifyDataSetChanged();
    }
}
