/*
 * Shows a vertical list of live lesson types for the course id passed in the fragment arguments.
 * onViewCreated sets up the RecyclerView and its divider, registers a retry listener, issues the
 * request, and then creates the item list and adapter. getTypes switches the base ToolBarFragment
 * to its loading state, calls the service, keeps only the page's dataList, replaces the list
 * items, and ends in the empty, complete or error state. Each subscription is registered with the
 * base class's mRxManage.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonType;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTypeViewBinder;
import com.norrolio.l4_bottom_tab.model.ApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LiveSubjectTypeFragment extends ToolBarFragment {

    private RecyclerView mRvType;

    /**
     * This same instance is handed to the adapter; onNext mutates it in place and notifies, so the
     * field is not reassigned after setup.
     */
    private Items mItems;
    private MultiTypeAdapter mAdapter;

    /**
     * The id is stored under "id", the key onViewCreated reads back.
     */
    public static LiveSubjectTypeFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        LiveSubjectTypeFragment fragment = new LiveSubjectTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subject_type, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvType = view.findViewById(R.id.rv_subject_type);

        mRvType.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a thin divider of size 1 in the base_line colour between rows.
        mRvType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1)
                .color(ContextCompat.getColor(getActivity(), R.color.base_line))
                .build());

        Bundle bundle = getArguments();
        // Without arguments no request is made and no retry listener is set.
        if (bundle != null) {
            final String id = bundle.getString("id");
            // Retry re-runs the same request with the captured id.
            setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTypes(id);
                }
            });
            getTypes(id);
        }

        mItems = new Items();
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(LiveLessonType.class, new LiveLessonTypeViewBinder());
        mRvType.setAdapter(mAdapter);
    }

    private void getTypes(String id) {
        // Puts the base fragment into its loading state before every request, including retries.
        contentLoading();
        API.getInstance(ApiService.class)
                .liveTypeList(id)
                .compose(RxHelper.<PageModel<LiveLessonType>>handleResult())
                .map(new Function<PageModel<LiveLessonType>, List<LiveLessonType>>() {
                    @Override
                    public List<LiveLessonType> apply(PageModel<LiveLessonType> liveLessonTypePageModel) throws Exception {
                        // Only the page's dataList is passed on; the other page-model fields are
                        // dropped.
                        return liveLessonTypePageModel.dataList;
                    }
                })
                .subscribe(new Observer<List<LiveLessonType>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(List<LiveLessonType> lessonTypes) {
                        // Clearing before adding replaces the old rows, so a retry that succeeds
                        // does not duplicate entries.
                        mItems.clear();
                        mItems.addAll(lessonTypes);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        contentLoadingError();
                    }

                    @Override
                    public void onComplete() {
                        // Decided on completion from the list contents: a dataList with zero
                        // entries ends in the empty state, and one with three entries ends in the
                        // normal content state.
                        if (mItems.isEmpty()) {
                            contentLoadingEmpty();
                        } else {
                            contentLoadingComplete();
                        }
                    }
                });
    }
}
