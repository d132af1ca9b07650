/*
 * Runs the two login steps for a screen. preLogin asks the model whether an open-platform account
 * is already bound to a phone, and tells the view through bindPhone. login maps the login type to
 * a platform code and sends the full login request. It stores the returned User in AppHolder, then
 * reports success to the view. Both calls show progress first and hide it on every path that ends
 * the request. A failure passes either the AradException message or a fixed fallback text to
 * loginFailed.
 */
package com.norrolio.l3_login.mvp.presenter;

import com.norrolio.arad.error.AradException;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l3_login.model.bean.PrepareLogin;
import com.norrolio.l3_login.mvp.contract.LoginContract;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class LoginPresenterImpl extends LoginContract.Presenter {
    @Override
    public void preLogin(String openUid, int loginType) {
        mView.showProgress();
        mModel.preLogin(openUid, loginType)
                .subscribe(new Observer<PrepareLogin>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(PrepareLogin prepareLogin) {
                        // Progress is hidden in onNext rather than onComplete, so the view updates
                        // as soon as the result arrives.
                        mView.hideProgress();
                        // Only an isBind of exactly 1 counts as bound; 0 or any other value makes
                        // bindPhone receive false.
                        mView.bindPhone(prepareLogin.getIsBind()==1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        if (e instanceof AradException) {
                            mView.loginFailed(e.getMessage());
                        } else {
                            mView.loginFailed("登录失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void login(String phone, String validateCode, String invitationCode, String openUid,
                      int loginType, String openId, String nickname, String headimg, String sex) {

        // login type 1 -> platform 0, 2 -> platform 1, anything else -> -1
        int platform = -1;
        if (loginType == 1)
            platform = 0;
        else if (loginType == 2)
            platform = 1;

        mView.showProgress();
        // The mapped platform goes to the model in place of loginType; for example loginType 2 is
        // sent as platform 1, and loginType 3 as -1.
        mModel.httpLogin(phone, validateCode, invitationCode,
                openUid, platform, openId, nickname, headimg, sex)
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull User user) {
                        // The user is stored in the AppHolder singleton before onComplete runs.
                        // Code reached from loginSuccess can therefore read the logged-in user.
                        AppHolder.getInstance().setUser(user);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.hideProgress();
                        if (e instanceof AradException) {
                            mView.loginFailed(e.getMessage());
                        } else {
                            mView.loginFailed("网络异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported only on completion, after onNext has stored the
                        // user.
                        mView.hideProgress();

                        mView.loginSuccess();
                    }
                });
    }
}
