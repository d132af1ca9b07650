/*
 * Pages through share users. loadDataFirst restarts at page 1, and loadDataNext requests the
 * following page using the params from initLoadDataParams. Each page's items are appended to mList
 * and copied into mCurrentPageList for the view, and the pager's totals are shown. The loading,
 * error and has-more flags reflect the latest request, and a failed page is rolled back so the
 * next call retries it.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import android.support.v4.util.ArrayMap;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;
import com.norrolio.l4_bottom_tab.mvp.contract.ShareListContract;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareListPresenterImpl extends ShareListContract.Presenter {

    /**
     * Pager from the last successful page. It is null until then, which makes hasMoreResults
     * return false.
     */
    private ShareUser.ShareUserPager mPageModel;
    /**
     * Number of the page last requested; 0 means nothing has been requested yet.
     */
    private int mCurPage = 0;
    private List<ShareUser> mList = new ArrayList<>();
    /**
     * Holds only the latest page's items. The same list object is cleared and refilled for each
     * page.
     */
    private List<ShareUser> mCurrentPageList = new ArrayList<>();
    private boolean mHasError = false;
    private boolean mIsLoading = false;
    private ArrayMap<String, Object> mParams = new ArrayMap<>();

    public List<ShareUser> getList() {
        return mList;
    }

    @Override
    public boolean hasMoreResults() {

        // True only while pages remain: current page 2 of 3 gives true, and 3 of 3 gives false.
        if (mPageModel != null && mPageModel.getCurrentPage() < mPageModel.getTotalPage()) {
            return true;
        }
        return false;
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
        this.mParams = params;
    }

    @Override
    public void loadDataFirst() {
        // Reset to 0 so loadDataNext increments it to 1, which makes onNext clear mList.
        mCurPage = 0;
        loadDataNext();
    }

    @Override
    public void loadDataNext() {

        // Incremented before the request, so onNext and onError both see the number of the page
        // being loaded.
        mCurPage++;
        mIsLoading = true;
        mModel.loadData(mParams, mCurPage).subscribe(new Observer<IPageModel<ShareUser>>() {
            @Override
            public void onError(Throwable e) {
                mIsLoading = false;
                mHasError = true;
                // Rolled back so the next loadDataNext requests the same page again; a failure on
                // page 3 leaves mCurPage at 2.
                mCurPage--;
                // The error view replaces the content only when nothing has loaded yet; otherwise
                // earlier pages stay on screen.
                if (mList == null || mList.isEmpty()) {
                    mView.contentLoadingError();
                }
                mView.loadDataComplete(Collections.<ShareUser>emptyList());
            }

            @Override
            public void onComplete() {

                // The totals come from the pager most recently set in onNext.
                mView.showTotalInfo(mPageModel.getInvNum(), mPageModel.getTotalScore());

                mIsLoading = false;
                mHasError = false;
                // Empty versus content is decided by the accumulated mList, not by this page
                // alone.
                if (mList == null || mList.isEmpty()) {
                    mView.contentLoadingEmpty();
                } else {
                    mView.contentLoadingComplete();
                }
                mView.loadDataComplete(mCurrentPageList);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mRxManage.add(d);
            }


            @Override
            public void onNext(IPageModel<ShareUser> userShareInfos) {

                // The cast expects the model to emit a ShareUser.ShareUserPager, whose totals are
                // read in onComplete.
                mPageModel = ( ShareUser.ShareUserPager) userShareInfos;
                // Page 1 means a fresh load, so earlier results are dropped before appending.
                if (mCurPage == 1) {
                    mList.clear();
                }
                // An empty or null page leaves mCurrentPageList empty for onComplete.
                if (userShareInfos.getDataList() != null && !userShareInfos.getDataList().isEmpty()) {
                    mList.addAll(userShareInfos.getDataList());

                    mCurrentPageList.clear();
                    mCurrentPageList.addAll(userShareInfos.getDataList());
                } else {
                    mCurrentPageList.clear();
                }

            }

        });
    }
}
