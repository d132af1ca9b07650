/*
 * Links a lesson's teachers screen to its data: the Presenter asks for the teachers by lesson id,
 * the Model returns them as an Observable list, and the View gets the finished list. The Model
 * offers lists for both recorded and live lessons, while the Presenter declares only the
 * recorded-lesson load.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;

import io.reactivex.Observable;

import java.util.List;

/**
 * The teachers of a lesson.
 */
public interface TeachersContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadOnlineLessonTeachers(String lessonId);
    }

    interface Model extends BaseModel {

        Observable<List<TeacherIntro>> online_lesson_teacher_list(String lessonId);

        Observable<List<TeacherIntro>> live_lesson_teacher_list(String lessonId);
    }

    interface View extends BaseView {

        /**
         * Gets the whole list in one call, not one teacher at a time.
         */
        void showTeachers(List<TeacherIntro> teachers);
    }
}
