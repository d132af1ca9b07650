/*
 * Loads the details of one live lesson for live playback and gives the caller only the LiveLesson.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.LivePlayContract;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LivePlayModelImpl implements LivePlayContract.Model {
    @Override
    public Observable<LiveLesson> getLiveDetail(String lessonId) {
        // handleResult is typed to LiveLessonDetail and map returns its liveDetail field; if that
        // field is null, RxJava 2 rejects the null map result and the subscriber gets an error
        // instead of a value.
        return API.getInstance(ApiService.class).liveLessonDetail(lessonId)
                .compose(RxHelper.<LiveLesson.LiveLessonDetail>handleResult())
                .map(new Function<LiveLesson.LiveLessonDetail, LiveLesson>() {
                    @Override
                    public LiveLesson apply(@NonNull LiveLesson.LiveLessonDetail detail) throws Exception {
                        return detail.liveDetail;
                    }
                });
    }
}
