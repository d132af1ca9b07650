/*
 * Requests the teachers of a recorded lesson by id and passes the list to the view in a single
 * call. No progress indicator is shown and no error is reported. The subscription goes into
 * mRxManage with the presenter's other requests.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.mvp.contract.TeachersContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Loads the teachers of a recorded lesson; on a failure the page stays empty.
 */
public class TeachersPresenterImpl extends TeachersContract.Presenter {

    @Override
    public void loadOnlineLessonTeachers(String lessonId) {
        // Uses only the recorded-lesson endpoint of the Model.
        mModel.online_lesson_teacher_list(lessonId)
                .subscribe(new Observer<List<TeacherIntro>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(List<TeacherIntro> teachers) {
                        // The list goes on as received, so an empty list reaches the view too.
                        mView.showTeachers(teachers);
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
