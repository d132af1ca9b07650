/*
 * Presenter.getLiveDetail takes two ids. Model offers two lookups: getLessonDetail by objectID
 * returning LiveLesson, and getLiveDetail by liveToOneTimeId returning LiveLessonTimeTable. PPT
 * download flows to downloadPPTSuccess as a File. requestLiveTokenSuccess has no Model method
 * here.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import android.content.Context;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonTimeTable;

import io.reactivex.Observable;

import java.io.File;

public interface LiveToOnePlayContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getLiveDetail(String liveTimeId, String liveToOneTimeId);

        /**
         * Takes only a URL, but Model.downloadPPT also needs a Context, so the implementation must
         * supply one.
         */
        public abstract void downloadPPT(String url);
    }

    interface Model extends BaseModel {

        Observable<LiveLesson> getLessonDetail(String objectID);

        /**
         * Returns LiveLessonTimeTable, not the LiveLesson that the same-named Presenter method's
         * View callback, showLiveInfo, takes.
         */
        Observable<LiveLessonTimeTable> getLiveDetail(String liveToOneTimeId);

        Observable<File> downloadPPT(Context ctx, String url);
    }

    interface View extends BaseView {

        void showLiveInfo(LiveLesson info);

        void downloadPPTSuccess(File ppt);

        void requestLiveTokenSuccess(String roomToken);

        void errorInfo(String msg);
    }
}
