package com.norrolio.l3_login.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_login.model.ApiLoginService;
import com.norrolio.l3_login.model.bean.PrepareLogin;
import com.norrolio.l3_login.mvp.contract.LoginContract;

import io.reactivex.Observable;

/**
 * Phone login: the open uid is the phone number. No third-party sign-in exists here, so the
 * login type, platform and third-party profile fields are not sent.
 */
public class LoginModelImpl implements LoginContract.Model {
    /**
     * The order is looked up by open uid only. loginType fits the contract and stays out of the
     * request.
     */
    @Override
    public Observable<PrepareLogin> preLogin(String openUid, int loginType) {
        return API.getInstance(ApiLoginService.class).preLogin(openUid).compose(RxHelper.<PrepareLogin>handleResult());
    }

    @Override
    public Observable<User> httpLogin(String phone, String validateCode, String invitationCode, String openUid,
                                      int platform, String openId, String nickname, String headimg, String sex) {
        // openUid is not sent on its own, because on this path it is the same phone. The other
        // sign-in arguments are accepted and dropped.
        return API.getInstance(ApiLoginService.class).login(phone, validateCode, invitationCode)
                .compose(RxHelper.<User>handleResult());
    }
}
