package com.norrolio.arad.support.recyclerview.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norrolio.arad.support.recyclerview.loadmore.ABSLoadMorePresenter;

/**
 * Calls onLoadMore when the last item shows, the presenter has more pages and is not loading.
 * After a failed load only a scroll by the user asks again.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * GridLayoutManager extends LinearLayoutManager, so it works here too.
     */
    private final LinearLayoutManager mLayoutManager;
    private final ABSLoadMorePresenter<?, ?> mPresenter;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, ABSLoadMorePresenter<?, ?> presenter) {
        mLayoutManager = layoutManager;
        mPresenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = mLayoutManager.getItemCount();
        // RecyclerView also calls onScrolled with dy 0 after a layout. Without an error, that
        // alone can load the next page; after an error, only a downward scroll (dy > 0) can.
        // Example: 20 items with position 19 visible qualifies.
        if (itemCount > 0
                && mLayoutManager.findLastVisibleItemPosition() == itemCount - 1
                && mPresenter.hasMoreResults()
                && !mPresenter.isLoading()
                && (dy > 0 || !mPresenter.hasError())) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
