/*
 * Declares only followOrCancel in both Presenter and Model. The View adds nothing to BaseView, so
 * the Observable<Object> result has no dedicated callback.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;

import io.reactivex.Observable;

public interface RandomTeacherContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void followOrCancel(String teacherId);
    }

    interface Model extends BaseModel {

        Observable<Object> followOrCancel(String teacherId);
    }

    interface View extends BaseView {

    }

}
