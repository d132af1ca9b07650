/*
 * One lookup that changes name at each layer: Presenter.requestHttpData(object_id) maps to
 * Model.online_lesson_detail(object_id), whose OnlineLesson result is sent to View.refreshView.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;

import io.reactivex.Observable;

public interface OnlineLessonDetailContract {

    abstract class Presenter extends BasePresenter<View, Model>{

        public abstract void requestHttpData(String object_id);
    }

    interface Model extends BaseModel{

        Observable<OnlineLesson> online_lesson_detail(String object_id);
    }

    interface View extends BaseView{

        void refreshView(OnlineLesson data);
    }
}
