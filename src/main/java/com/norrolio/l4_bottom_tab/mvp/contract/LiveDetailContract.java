/*
 * Declares three parallel paths, each a Presenter method, a same-named Model Observable and one
 * View callback. getDetail yields a LiveLesson for showLive, getClassList a LiveLessonTime list
 * for showClassList, and getAppointmentList a LiveAppointmentTime list for showAppointmentList.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;

import io.reactivex.Observable;

import java.util.List;

public interface LiveDetailContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * The detail lookup takes a parentId, while both list lookups take a liveId, so a caller
         * needs both identifiers.
         */
        public abstract void getDetail(String parentId);

        public abstract void getClassList(String liveId);

        public abstract void getAppointmentList(String liveId);
    }

    interface Model extends BaseModel {

        Observable<LiveLesson> getDetail(String parentId);

        /**
         * Its element type, LiveLessonTime, comes from the adapter.provider package rather than
         * model.bean.
         */
        Observable<List<LiveLessonTime>> getClassList(String liveId);

        Observable<List<LiveAppointmentTime>> getAppointmentList(String liveId);
    }

    interface View extends BaseView {

        void showLive(LiveLesson info);

        void showClassList(List<LiveLessonTime> classList);

        void showAppointmentList(List<LiveAppointmentTime> appointmentList);
    }
}
