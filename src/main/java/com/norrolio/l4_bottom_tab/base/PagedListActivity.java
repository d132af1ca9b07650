/*
 * Base class for a back-button screen that shows one growing list through LoadMorePresenterImpl.
 * The screen supplies its own model through createModel, so a subclass provides the page loading
 * as well as the rows it registers in registerRows. onCreate loads the first page, scrolling near
 * the end loads the next page, and tapping the error view retries the first page. Each completed
 * load replaces the shown items with the presenter's whole list.
 */
package com.norrolio.l4_bottom_tab.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_bottom_tab.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A screen with a back button and one paged list that loads more on scrolling; the screen is its
 * own model. Subclasses register their rows and load a page.
 */
public abstract class PagedListActivity<B> extends BaseSDActivity<LoadMorePresenterImpl<B, PagedListActivity<B>, PagedListActivity<B>>, PagedListActivity<B>>
        implements ILoadMoreView<B>, ILoadMoreModel<B> {

    /**
     * This list backs mAdapter and is refilled from the presenter after every load.
     */
    private final Items mItems = new Items();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter(mItems);

    /**
     * Registers the row binders of the list.
     */
    protected abstract void registerRows(MultiTypeAdapter adapter);

    @Override
    protected LoadMorePresenterImpl<B, PagedListActivity<B>, PagedListActivity<B>> createPresenter() {
        return new LoadMorePresenterImpl<>();
    }

    @Override
    protected PagedListActivity<B> createModel() {
        // The screen itself is the model, so the presenter's page loading calls back into the
        // subclass.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paged_list);

        RecyclerView list = findViewById(R.id.arad_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        // Rows are registered before the adapter is attached, so every item type has a binder when
        // the first items arrive.
        registerRows(mAdapter);
        list.setAdapter(mAdapter);
        // Reaching the end of the list by scrolling requests the next page from the presenter.
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });
        findViewById(R.id.arad_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the loading state again and restarts from the first page.
                contentLoading();
                mPresenter.loadDataFirst();
            }
        });

        // Starts the first load as soon as the views are ready.
        contentLoading();
        mPresenter.loadDataFirst();
    }

    @Override
    public void loadDataComplete(List<B> list) {
        // The page passed in is ignored; the presenter's full list is copied so pages already
        // loaded stay, and a reload of the first page drops the pages after it.
        mItems.clear();
        mItems.addAll(mPresenter.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        // The toolbar's left button does the same as the system back action.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
