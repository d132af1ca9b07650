/*
 * Paged list of upcoming live lessons, built on PagedListActivity. registerRows binds each
 * LiveLessonCover to a home-style row, and loadData supplies the request for a given page.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonHomeViewBinder;
import com.norrolio.l4_bottom_tab.base.PagedListActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;

import io.reactivex.Observable;

import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 即将开播: the live lessons about to start, soonest first, paged; a row opens the lesson's
 * detail.
 */
public class FutureLiveActivity extends PagedListActivity<LiveLessonCover> {

    @Override
    protected void registerRows(MultiTypeAdapter adapter) {
        adapter.register(LiveLessonCover.class, new LiveLessonHomeViewBinder());
    }

    @Override
    public Observable<? extends IPageModel<LiveLessonCover>> loadData(Map<String, Object> params, int page) {
        // The params map is not used: only the page number and the fixed Constants.PAGE_SIZE go
        // into the request, and the response passes through RxHelper.handleResult.
        return API.getInstance(ApiService.class).futureLive(page, Constants.PAGE_SIZE)
                .compose(RxHelper.handleResult());
    }

    @Override
    public String setupToolBarTitle() {
        return "即将开播";
    }
}
