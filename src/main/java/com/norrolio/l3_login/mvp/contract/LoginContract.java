/*
 * Groups the MVP roles of login. A pre-check by openUid tells the view, through bindPhone, whether
 * a phone must be bound. Login then sends the phone, the validation code, the invitation code and
 * the third-party profile fields, and ends in loginSuccess or loginFailed.
 */
package com.norrolio.l3_login.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_login.model.bean.PrepareLogin;

import io.reactivex.Observable;

public interface LoginContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void preLogin(String openUid, int loginType);

        public abstract void login(String phone, String validateCode, String invitationCode, String openUid,
                                   int loginType, String openId, String nickname, String headimg, String sex);
    }

    interface Model extends BaseModel {

        Observable<PrepareLogin> preLogin(String openUid, int loginType);

        /**
         * The fifth argument is called loginType in the presenter and platform here.
         */
        Observable<User> httpLogin(String phone, String validateCode, String invitationCode, String openUid,
                                   int platform, String openId, String nickname, String headimg, String sex);
    }

    interface View extends BaseView {

        /**
         * isBind: the account already has a phone, so it logs in without binding one.
         */
        void bindPhone(boolean isBind);

        void loginFailed(String msg);

        void loginSuccess();
    }
}
