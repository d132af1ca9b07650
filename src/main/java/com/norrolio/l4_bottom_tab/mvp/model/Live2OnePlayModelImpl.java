/*
 * Model for one-to-one live playback that loads lesson details and live timetable data from the
 * API service and downloads a slide document to a local file. The two API methods set no
 * schedulers here, while downloadPPT sets its own threads, so the caller only needs to subscribe.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import android.content.Context;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonTimeTable;
import com.norrolio.l4_bottom_tab.mvp.contract.LiveToOnePlayContract;
import com.norrolio.l4_bottom_tab.util.DownloadDocumentUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class Live2OnePlayModelImpl implements LiveToOnePlayContract.Model {

    @Override
    public Observable<LiveLesson> getLessonDetail(String lessonId) {
        // handleResult is typed to LiveLessonDetail and the map step returns its liveDetail field,
        // so subscribers receive only the inner LiveLesson.
        return API.getInstance(ApiService.class).liveLessonDetail(lessonId)
                .compose(RxHelper.<LiveLesson.LiveLessonDetail>handleResult())
                .map(new Function<LiveLesson.LiveLessonDetail, LiveLesson>() {
                    @Override
                    public LiveLesson apply(@NonNull LiveLesson.LiveLessonDetail liveLessonDetail) throws Exception {
                        return liveLessonDetail.liveDetail;
                    }
                });
    }

    @Override
    public Observable<LiveLessonTimeTable> getLiveDetail(String shiftId) {
        // The second argument to getLiveDetail is always the fixed value 1.
        return API.getInstance(ApiService.class).getLiveDetail(shiftId, 1)
                .compose(RxHelper.<LiveLessonTimeTable>handleResult());
    }

    @Override
    public Observable<File> downloadPPT(Context context, String pptUrl) {
        // The download runs on the IO scheduler and results are delivered on the Android main
        // thread, so a subscriber may update views directly.
        return DownloadDocumentUtil.download(context, pptUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
