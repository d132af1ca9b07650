/*
 * Deletes an order through mModel and tells mView which list position to remove once the request
 * completes.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.mvp.contract.MyOrderContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyOrderPresenterImpl extends MyOrderContract.Presenter {

    @Override
    public void deleteOrder(final int position, String orderId) {
        mModel.deleteOrder(orderId).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mRxManage.add(d);
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Success is signalled on completion rather than in onNext, and it passes back the
                // caller's position. An error is only printed, and the view is never told.
                mView.deleteOrderSuccess(position);
            }
        });
    }
}
