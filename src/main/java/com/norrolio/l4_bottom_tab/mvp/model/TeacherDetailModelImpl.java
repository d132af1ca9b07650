/*
 * Gathers the data for a teacher detail screen: the teacher's profile, their courses, a
 * one-comment preview and the follow-or-cancel action. Every method builds its request on
 * API.getInstance(ApiService.class) and passes the response through RxHelper.handleResult(). Only
 * loadTeacherDetail reshapes the payload after that.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.model.bean.TeacherCourse;
import com.norrolio.l4_bottom_tab.model.bean.TeacherTemp;
import com.norrolio.l4_bottom_tab.mvp.contract.TeacherDetailContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TeacherDetailModelImpl implements TeacherDetailContract.Model {
    @Override
    public Observable<Teacher> loadTeacherDetail(String teacherId) {
        // The payload arrives as TeacherTemp and is mapped to its teacherInfo field, so callers
        // receive a Teacher directly.
        return API.getInstance(ApiService.class).teacher_detail(teacherId)
                .compose(RxHelper.<TeacherTemp>handleResult())
                .map(new Function<TeacherTemp, Teacher>() {
                    @Override
                    public Teacher apply(@NonNull TeacherTemp teacherTemp) throws Exception {
                        return teacherTemp.teacherInfo;
                    }
                });
    }

    @Override
    public Observable<TeacherCourse> loadTeacherCourse(String teacherId) {
        // The TeacherCourse payload is returned as handleResult produces it, with no mapping.
        return API.getInstance(ApiService.class).teacherCourses(teacherId).compose(RxHelper.<TeacherCourse>handleResult());
    }

    @Override
    public Observable<Object> follow(String teacherId) {
        // This sends the followOrCancel request, the same one the other models use for both
        // following and cancelling.
        return API.getInstance(ApiService.class).followOrCancel(teacherId).compose(RxHelper.handleResult());
    }
    @Override
    public Observable<PageModel<Comment>> getShowComment(String teacherId) {
        // Requests page 1 with size 1, so at most one comment is fetched for the preview.
        return API.getInstance(ApiService.class).teacherCommentList(teacherId, 1,1).compose(RxHelper.<PageModel<Comment>>handleResult());
    }
}
