/*
 * Fetches the detail of one online lesson by id; the response passes through
 * RxHelper.handleResult() and is returned as an Observable of OnlineLesson with no further
 * mapping.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.OnlineLessonDetailContract;

import io.reactivex.Observable;

public class OnlineLessonDetailModelImpl implements OnlineLessonDetailContract.Model {

    @Override
    public Observable<OnlineLesson> online_lesson_detail(String lessonId) {
        return API.getInstance(ApiService.class).onlineLessonDetail(lessonId).compose(RxHelper.handleResult());
    }
}
