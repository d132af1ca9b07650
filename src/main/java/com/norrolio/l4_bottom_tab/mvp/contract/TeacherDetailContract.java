/*
 * Presenter declares loadDetail and follow. Model offers four Observables: teacher detail, course
 * list, a comment page and follow. View has showDetail, showCourseList and showComment.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.model.bean.TeacherCourse;

import io.reactivex.Observable;

public interface TeacherDetailContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadDetail(String objectId);

        public abstract void follow(String objectId);
    }

    interface Model extends BaseModel {

        Observable<Teacher> loadTeacherDetail(String objectId);

        Observable<TeacherCourse> loadTeacherCourse(String objectId);

        /**
         * Emits a PageModel of comments, while showComment takes a single Comment, so the two
         * types differ between Model and View.
         */
        Observable<PageModel<Comment>> getShowComment(String objectId);

        /**
         * Emits Object, and the View declares no follow callback.
         */
        Observable<Object> follow(String objectId);
    }

    interface View extends BaseView {

        void showDetail(Teacher detail);

        void showCourseList(TeacherCourse courseList);

        void showComment(Comment comment);
    }
}
