/*
 * Dialog with one sign button. sign() calls the userSign endpoint directly through API, with no
 * presenter, and shows progress while it runs. On completion it shows a toast, refreshes the user
 * through AppLoginUtil and closes. On error it hides progress and shows a toast, but stays open.
 */
package com.norrolio.l4_bottom_tab.support.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 每日签到: shown while the user's isSign is 1 (not signed today). Signing adds points on the
 * server; the refreshed user then has isSign 0, so the dialog is not shown again today.
 */
public class DailySignDialog extends BaseLoadDialog {

    public static DailySignDialog newInstance() {
        return new DailySignDialog();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_daily_sign, container, false);
        view.findViewById(R.id.btn_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
        return view;
    }

    private void sign() {
        showProgress();
        // Composes RxHelper.handleResult, so a server-side failure arrives in onError, just as a
        // network failure does.
        API.getInstance(ApiService.class).userSign()
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The payload is ignored; success is judged only by completion.
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Uses the AradException message when there is one; otherwise a generic
                        // sign-failed text.
                        ToastUtils.showShort(e instanceof AradException ? e.getMessage() : "签到失败");
                    }

                    @Override
                    public void onComplete() {
                        // Hidden before dismiss; onDestroy would also close it, but only once the
                        // fragment is destroyed.
                        hideProgress();
                        ToastUtils.showShort("签到成功");
                        // Runs before dismiss, so the refresh starts even though the dialog then
                        // closes.
                        AppLoginUtil.refreshUser();
                        // Reached only on success, so after a failure the dialog stays open and
                        // the button can be pressed again.
                        dismiss();
                    }
                });
    }
}
