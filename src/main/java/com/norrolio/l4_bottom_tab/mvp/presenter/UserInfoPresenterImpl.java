/*
 * Saves profile changes through the model. On success, the returned User becomes the one held in
 * AppHolder and RefreshUser is posted on Arad.bus. Progress shows for the whole request.
 * Completion hides it and calls updateSuccess; an error hides it and shows a toast. uploadPhoto
 * always throws.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.arad.Arad;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.mvp.contract.UserInfoContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Saves the user's profile; the saved user replaces the one in AppHolder and RefreshUser is
 * posted.
 */
public class UserInfoPresenterImpl extends UserInfoContract.Presenter {

    @Override
    public void updateUserInfo(Map<String, Object> params) {
        mView.showProgress();
        mModel.updateUserInfo(params)
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(User user) {
                        // Replaced before the event is posted, so listeners that read AppHolder on
                        // RefreshUser get the saved user.
                        AppHolder.getInstance().setUser(user);
                        Arad.bus.post(new EventModel.RefreshUser());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        // Shows the AradException message when there is one; otherwise a generic
                        // save-failed text.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "保存失败");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                        // Runs only on completion, after onNext has stored the user; an error
                        // skips it, so the screen is never told of success for a failed save.
                        mView.updateSuccess();
                    }
                });
    }

    /**
     * The upload token (getQNToken) has no upload client in this build, so no screen offers a
     * photo change.
     */
    @Override
    public void uploadPhoto(String path) {
        throw new UnsupportedOperationException("no photo upload client in this build");
    }
}
