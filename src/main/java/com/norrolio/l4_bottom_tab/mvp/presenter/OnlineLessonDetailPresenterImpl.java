/*
 * Fetches one recorded lesson by id and hands it to the view, keeping it in mLesson so
 * getOnlineLessonDetail can read it later. Progress shows before the request and is hidden on
 * either error or completion. The subscription goes into mRxManage along with the presenter's
 * other requests.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.OnlineLessonDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads a recorded lesson's detail and keeps the last one loaded.
 */
public class OnlineLessonDetailPresenterImpl extends OnlineLessonDetailContract.Presenter {

    private OnlineLesson mLesson;

    @Override
    public void requestHttpData(String id) {
        mView.showProgress();
        mModel.online_lesson_detail(id)
                .subscribe(new Observer<OnlineLesson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(OnlineLesson lesson) {
                        // Stored before refreshView, so a view that reads getOnlineLessonDetail
                        // while refreshing already sees the new lesson.
                        mLesson = lesson;
                        mView.refreshView(lesson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An AradException's own message is shown as is; any other error shows a
                        // generic network-error text.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "网络异常");
                        // mLesson is left as it was, so after a failure it still holds the
                        // previous lesson, or null.
                        mView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * The lesson last loaded, null until the first one arrives.
     */
    public OnlineLesson getOnlineLessonDetail() {
        return mLesson;
    }
}
