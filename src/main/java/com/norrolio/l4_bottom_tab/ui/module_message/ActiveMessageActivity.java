package com.norrolio.l4_bottom_tab.ui.module_message;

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
import com.norrolio.l4_bottom_tab.adapter.provider.Message;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageActiveViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 活动公告: the activity notices, paged; a notice opens its detail. The screen is its own model.
 */
public class ActiveMessageActivity extends BaseSDActivity<LoadMorePresenterImpl<Message, ActiveMessageActivity, ActiveMessageActivity>, ActiveMessageActivity>
        implements ILoadMoreView<Message>, ILoadMoreModel<Message> {

    private final Items mItems = new Items();
    private MultiTypeAdapter mAdapter;

    @Override
    protected ActiveMessageActivity createModel() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_message);

        RecyclerView list = (RecyclerView) findViewById(R.id.arad_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(Message.class, new MessageActiveViewBinder());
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
    public Observable<? extends IPageModel<Message>> loadData(Map<String, Object> params, int page) {
        return API.getInstance(ApiService.class).activityMessageList(page, Constants.PAGE_SIZE)
                .compose(RxHelper.handleResult());
    }

    @Override
    public void loadDataComplete(List<Message> list) {
        mItems.clear();
        mItems.addAll(mPresenter.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String setupToolBarTitle() {
        return "活动公告";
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
