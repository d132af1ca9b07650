/*
 * Groups the MVP roles of a password reset. The presenter sends an SMS code, then submits the
 * phone, the code and the new password. The model returns each step as an Observable, and the view
 * receives the code or the success.
 */
package com.norrolio.l3_login.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;

import io.reactivex.Observable;

public interface ChangePwdContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void sendSMSCode(String phone);

        public abstract void findPassword(String phone, String verificationCode, String password);
    }

    interface Model extends BaseModel {

        Observable<String> sendSMSCode(String phone);

        Observable<Object> findPassword(String phone, String verificationCode, String password);
    }

    interface View extends BaseView {

        void obtainSMS(String code);

        void findPwdSuccess();
    }
}
