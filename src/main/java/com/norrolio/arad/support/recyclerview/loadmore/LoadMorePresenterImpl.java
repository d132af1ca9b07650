package com.norrolio.arad.support.recyclerview.loadmore;

import android.support.v4.util.ArrayMap;

import com.norrolio.arad.http.IPageModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Paged loader: getList() keeps every page loaded so far, loadDataComplete gets the page just
 * loaded. Pages are one-based; page 1 replaces the list.
 */
public class LoadMorePresenterImpl<B, V extends ILoadMoreView<B>, M extends ILoadMoreModel<B>> extends ABSLoadMorePresenter<V, M> {

    /**
     * Null until the first page arrives, so hasMoreResults() is false until then.
     */
    private IPageModel<B> mPageModel;
    /**
     * One-based page number of the last request; 0 means nothing requested yet.
     */
    private int mCurPage = 0;
    private final List<B> mList = new ArrayList<>();
    private List<B> mCurrentPageList = Collections.emptyList();
    private boolean mHasError = false;
    private boolean mIsLoading = false;
    /**
     * An ArrayMap is kept as given, so later changes to it affect the next request.
     */
    private ArrayMap<String, Object> mParams = new ArrayMap<>();

    /**
     * Every row loaded so far, never null.
     */
    public List<B> getList() {
        return mList;
    }

    @Override
    public boolean hasMoreResults() {
        return mPageModel != null && mPageModel.getCurrentPage() < mPageModel.getTotalPage();
    }

    @Override
    public boolean hasError() {
        return mHasError;
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public void initLoadDataParams(ArrayMap<String, Object> params) {
        mParams = params;
    }

    @Override
    public void loadDataFirst() {
        // Old rows stay until page 1 arrives; onNext then clears them.
        mCurPage = 0;
        loadDataNext();
    }

    @Override
    public void loadDataNext() {
        // The page number moves forward before the request; onError moves it back so a retry asks
        // for the same page.
        mCurPage++;
        // Nothing here stops a second call while one is running. The scroll listener checks
        // isLoading() first.
        mIsLoading = true;
        // A page with no data list, or a stream that completes without onNext, reports an empty
        // page.
        mCurrentPageList = Collections.emptyList();
        mModel.loadData(mParams, mCurPage).subscribe(new Observer<IPageModel<B>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Cancelled by the presenter's onDestroy, so no callback reaches a destroyed view.
                mRxManage.add(d);
            }

            @Override
            public void onNext(IPageModel<B> page) {
                mPageModel = page;
                // The list is cleared only when page 1 arrives, so a failed refresh keeps the old
                // rows.
                if (mCurPage == 1) {
                    mList.clear();
                }
                // A null data list still counts as a page but adds no rows.
                if (page.getDataList() != null) {
                    mList.addAll(page.getDataList());
                    mCurrentPageList = page.getDataList();
                }
            }

            @Override
            public void onError(Throwable e) {
                mIsLoading = false;
                mHasError = true;
                // Example: page 3 fails, so mCurPage goes back to 2 and the next loadDataNext asks
                // for 3 again. A failed loadDataFirst goes back to 0.
                mCurPage--;
                // The error state shows only while nothing is loaded; otherwise the rows stay.
                if (mList.isEmpty()) {
                    mView.contentLoadingError();
                }
                mView.loadDataComplete(Collections.<B>emptyList());
            }

            @Override
            public void onComplete() {
                mIsLoading = false;
                mHasError = false;
                // Shows the empty state when no rows were loaded at all, even if more pages
                // remain.
                if (mList.isEmpty()) {
                    mView.contentLoadingEmpty();
                } else {
                    mView.contentLoadingComplete();
                }
                // If the model completed without emitting, mPageModel keeps the previous page,
                // while the page number has still advanced.
                mView.loadDataComplete(mCurrentPageList);
            }
        });
    }
}
