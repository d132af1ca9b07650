/*
 * Sends the follow toggle for a teacher id and ignores every outcome. Only the Disposable is kept,
 * in mRxManage, so the request is tracked with the presenter's other subscriptions. The same call
 * serves both follow and unfollow; the view is told nothing in either case.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.mvp.contract.RandomTeacherContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the follow/unfollow of a browsed teacher; the card has already changed, so the result
 * and errors are ignored.
 */
public class RandomTeacherPresenterImpl extends RandomTeacherContract.Presenter {

    @Override
    public void followOrCancel(String teacherId) {
        // No progress is shown, so the user can press again while a request is still running.
        mModel.followOrCancel(teacherId)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered, so the request can be cut off together with the presenter's
                        // other requests.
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
