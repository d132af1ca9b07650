package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonHomeViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 即将开播: the live lessons about to start, soonest first, paged; a row opens the lesson's
 * detail. The screen is its own model.
 */
public class FutureLiveActivity extends BaseSDActivity<LoadMorePresenterImpl<LiveLessonCover, FutureLiveActivity, FutureLiveActivity>, FutureLiveActivity>
        implements ILoadMoreView<LiveLessonCover>, ILoadMoreModel<LiveLessonCover> {

    private final Items mItems = new Items();
    private MultiTypeAdapter mAdapter;

    @Override
    protected FutureLiveActivity createModel() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_live);

        RecyclerView list = (RecyclerView) findViewById(R.id.arad_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(LiveLessonCover.class, new LiveLessonHomeViewBinder());
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });
        findViewById(R.id.arad_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLoading();
                mPresenter.loadDataFirst();
            }
        });

        contentLoading();
        mPresenter.loadDataFirst();
    }

    @Override
    public Observable<? extends IPageModel<LiveLessonCover>> loadData(Map<String, Object> params, int page) {
        return API.getInstance(ApiService.class).futureLive(page, Constants.PAGE_SIZE)
                .compose(RxHelper.handleResult());
    }

    @Override
    public void loadDataComplete(List<LiveLessonCover> list) {
        mItems.clear();
        mItems.addAll(mPresenter.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String setupToolBarTitle() {
        return "即将开播";
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
