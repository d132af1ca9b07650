/*
 * getLiveDetail runs from the Presenter to Model's LiveLesson Observable and on to showLiveInfo.
 * checkMemberCount has no Model counterpart in this contract. errorInfo passes a plain message
 * string to the View.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;

import io.reactivex.Observable;

public interface LivePlayContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getLiveDetail(String liveId);

        /**
         * Takes no argument; the count reaches the view through showMemberCount.
         */
        public abstract void checkMemberCount();

    }

    interface Model extends BaseModel {

        Observable<LiveLesson> getLiveDetail(String liveId);
    }

    interface View extends BaseView {

        void showLiveInfo(LiveLesson info);

        void showMemberCount(int count);

        /**
         * A string-only error channel kept separate from the data callbacks above.
         */
        void errorInfo(String msg);
    }
}
