/*
 * Presenter that loads the followed-teacher data from mModel and hands it to mView, and sends
 * follow or unfollow requests. Each request is an RxJava subscription whose Disposable is
 * registered with mRxManage. Only the teacher load drives the progress indicator, and follow
 * toggling reports nothing back to the view.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.model.bean.FollowTeacherData;
import com.norrolio.l4_bottom_tab.mvp.contract.FollowTeacherContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FollowTeacherPresenterImpl extends FollowTeacherContract.Presenter {

    @Override
    public void getFollowTeachers() {
        // Progress is shown before subscribing and is hidden only by onError or onComplete, so the
        // view is still in its loading state when onNext delivers the data.
        mView.showProgress();
        mModel.followTeachers()
                .subscribe(new Observer<FollowTeacherData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(FollowTeacherData followTeacherData) {
                        mView.onLoadCompleted(followTeacherData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the view gets no error callback, just the
                        // hidden progress.
                        mView.hideProgress();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void followOrCancel(String id) {
        // The result, errors and completion are all ignored, so any follow-state change on screen
        // has to be made by the caller.
        mModel.followOrCancel(id)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
