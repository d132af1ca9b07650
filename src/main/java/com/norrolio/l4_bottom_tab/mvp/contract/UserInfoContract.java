/*
 * updateUserInfo passes a String-to-Object parameter map to the Model, which emits the updated
 * User. The View learns of success only through the argument-less updateSuccess. uploadPhoto takes
 * a local path and has no same-named Model method. Model's getQNToken emits a String.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l3_common.model.bean.User;

import io.reactivex.Observable;

import java.util.Map;

public interface UserInfoContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void updateUserInfo(Map<String, Object> params);

        public abstract void uploadPhoto(String path);
    }

    interface Model extends BaseModel {

        Observable<User> updateUserInfo(Map<String, Object> params);

        Observable<String> getQNToken();
    }

    interface View extends BaseView {

        void updateSuccess();
    }
}
