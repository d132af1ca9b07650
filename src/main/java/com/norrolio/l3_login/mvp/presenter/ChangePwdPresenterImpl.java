/*
 * Drives the change-password screen: one call asks the model to send an SMS code, another submits
 * phone, code and new password. Both subscribe to the model's observable, register the
 * subscription with mRxManage, and report results through mView. Errors of type AradException show
 * their own message; any other error shows a fixed fallback toast.
 */
package com.norrolio.l3_login.mvp.presenter;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_login.mvp.contract.ChangePwdContract;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ChangePwdPresenterImpl extends ChangePwdContract.Presenter {
    @Override
    public void sendSMSCode(String phone) {
        mModel.sendSMSCode(phone)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the subscription with mRxManage lets the presenter track
                        // this request alongside its others.
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String code) {
                        // The code the model emits goes straight to the view; no progress
                        // indicator is shown for this request.
                        mView.obtainSMS(code);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof AradException) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort("获取验证码失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void findPassword(String phone, String verificationCode, String password) {
        // Progress is shown here and hidden in both onError and onComplete, so each way the stream
        // can end clears it.
        mView.showProgress();
        mModel.findPassword(phone, verificationCode, password)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mRxManage.add(disposable);
                    }

                    // The emitted value is ignored; success is signalled only by onComplete.
                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.hideProgress();
                        if (e instanceof AradException) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort("修改失败");
                        }

                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                        // The view hears of success only after the stream completes without error.
                        mView.findPwdSuccess();
                    }
                });
    }
}
