/*
 * Presenter's getFollowTeachers and followOrCancel pair with Model's followTeachers, which emits
 * FollowTeacherData, and followOrCancel. The View's only callback is onLoadCompleted, so loaded
 * data has a View path but a follow change does not.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.FollowTeacherData;

import io.reactivex.Observable;

public interface FollowTeacherContract {

    abstract class Presenter extends BasePresenter<View, Model>{

        public abstract void getFollowTeachers();

        public abstract void followOrCancel(String teacherId);
    }

    interface Model extends BaseModel{

        Observable<FollowTeacherData> followTeachers();

        /**
         * Emits Object, so only completion or an error carries meaning, not a typed result.
         */
        Observable<Object> followOrCancel(String teacherId);
    }

    interface View extends BaseView{

        void onLoadCompleted(FollowTeacherData data);
    }
}
