/*
 * Provides teacher lists for a lesson. The online-lesson variant fetches a page of TeacherIntro
 * and returns only its list, while the live-lesson variant returns null.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.mvp.contract.TeachersContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class TeachersModelImpl implements TeachersContract.Model {

    @Override
    public Observable<List<TeacherIntro>> online_lesson_teacher_list(String lessonId) {
        // Only dataList from the returned PageModel is emitted, and no page number is sent, only
        // the lesson id.
        return API.getInstance(ApiService.class).onlineLessonTeacherList(lessonId)
                .compose(RxHelper.<PageModel<TeacherIntro>>handleResult())
                .map(new Function<PageModel<TeacherIntro>, List<TeacherIntro>>() {
                    @Override
                    public List<TeacherIntro> apply(@NonNull PageModel<TeacherIntro> teacherIntroPageModel) throws Exception {
                        return teacherIntroPageModel.dataList;
                    }
                });
    }

    @Override
    public Observable<List<TeacherIntro>> live_lesson_teacher_list(String lessonId) {
        // No request is made here and null is returned, so callers must check for null before
        // subscribing.
        return null;
    }
}
