/*
 * Loads a teacher's detail page in two stages: first the teacher record, then, once it completes,
 * the course list and the first comment together. One progress indicator spans both stages.
 * loadDetail shows it, and either a detail error or the course request hides it; the comment
 * request never touches it. follow sends a request whose outcome is ignored, and every
 * subscription's Disposable goes to mRxManage.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.model.bean.TeacherCourse;
import com.norrolio.l4_bottom_tab.mvp.contract.TeacherDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeacherDetailPresenterImpl extends TeacherDetailContract.Presenter {


    @Override
    public void loadDetail(final String id) {
        // Progress is not hidden when the detail succeeds; loadCourse's onError or onComplete
        // hides it later.
        mView.showProgress();
        mModel.loadTeacherDetail(id)
                .subscribe(new Observer<Teacher>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(Teacher teacher) {

                        //老师详情
                        mView.showDetail(teacher);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed detail load hides progress and skips the course and comment
                        // loads, because those only start in onComplete.
                        mView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Both requests start together, and their results may arrive in either
                        // order. Only loadCourse ends the loading state.
                        loadCourse(id);
                        loadComment(id);
                    }
                });
    }

    @Override
    public void follow(String id) {
        // Success, errors and completion are all ignored, so nothing on screen changes from this
        // call.
        mModel.follow(id).
                subscribe(new Observer<Object>() {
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

    /**
     * 老师课程列表
     */
    private void loadCourse(String id) {

        mModel.loadTeacherCourse(id)
                .subscribe(new Observer<TeacherCourse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(TeacherCourse teacherCourse) {
                        //老师课程
                        mView.showCourseList(teacherCourse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Either outcome of the course load ends the progress that loadDetail
                        // started.
                        mView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });

    }

    /**
     * 热评一则
     */
    private void loadComment(String id) {
        mModel.getShowComment(id)
                .subscribe(new Observer<PageModel<Comment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(PageModel<Comment> comments) {
                        List<Comment> list = comments.dataList;
                        // Only the first comment of the page is shown. A null or empty list shows
                        // nothing and leaves the comment area unchanged.
                        if (list != null && !list.isEmpty()) {
                            mView.showComment(list.get(0));
                        }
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
