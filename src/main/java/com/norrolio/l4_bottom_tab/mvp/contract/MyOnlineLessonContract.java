/*
 * myOnlineLesson takes no arguments. The Presenter call maps to Model's Observable of an
 * OnlineLesson list, which the View receives through refreshUI.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;

import io.reactivex.Observable;

import java.util.List;

public interface MyOnlineLessonContract {

    abstract class Presenter extends BasePresenter<View, Model>{

        public abstract void myOnlineLesson();
    }

    interface Model extends BaseModel{

        Observable<List<OnlineLesson>> myOnlineLesson();
    }

    interface View extends BaseView{

        void refreshUI(List<OnlineLesson> data);
    }
}
