/*
 * Loads what a live-lesson detail screen shows: the lesson itself, its class times and its
 * appointment times. Each method calls one API endpoint, passes the response through
 * RxHelper.handleResult() with an explicit payload type, and then maps that payload to the part
 * the screen uses. Callers therefore never see the wrapper objects.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTime;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.LiveDetailContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class LiveDetailModelImpl implements LiveDetailContract.Model {
    @Override
    public Observable<LiveLesson> getDetail(String id) {
        // The LiveLessonDetail payload is reduced to its liveDetail field, the same unwrapping the
        // other live-lesson models in this package use.
        return API.getInstance(ApiService.class).liveLessonDetail(id)
                .compose(RxHelper.<LiveLesson.LiveLessonDetail>handleResult())
                .map(new Function<LiveLesson.LiveLessonDetail, LiveLesson>() {
                    @Override
                    public LiveLesson apply(@NonNull LiveLesson.LiveLessonDetail liveLessonDetail) throws Exception {
                        return liveLessonDetail.liveDetail;
                    }
                });
    }

    @Override
    public Observable<List<LiveLessonTime>> getClassList(String id) {
        // Only the dataList of the returned page is kept, and every other field of the PageModel
        // is dropped here.
        return API.getInstance(ApiService.class).liveLessonTimeList(id)
                .compose(RxHelper.<PageModel<LiveLessonTime>>handleResult())
                .map(new Function<PageModel<LiveLessonTime>, List<LiveLessonTime>>() {
                    @Override
                    public List<LiveLessonTime> apply(@NonNull PageModel<LiveLessonTime> model) throws Exception {
                        return model.dataList;
                    }
                });
    }

    @Override
    public Observable<List<LiveAppointmentTime>> getAppointmentList(String id) {
        // The second argument is always an empty string, and as in getClassList only the page's
        // dataList is passed on.
        return API.getInstance(ApiService.class).liveDetailAppointmentTimeList(id, "")
                .compose(RxHelper.<PageModel<LiveAppointmentTime>>handleResult())
                .map(new Function<PageModel<LiveAppointmentTime>, List<LiveAppointmentTime>>() {
                    @Override
                    public List<LiveAppointmentTime> apply(@NonNull PageModel<LiveAppointmentTime> model) throws Exception {
                        return model.dataList;
                    }
                });


    }
}
