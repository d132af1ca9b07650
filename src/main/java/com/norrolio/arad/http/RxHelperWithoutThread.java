package com.norrolio.arad.http;

import com.norrolio.l3_common.model.HttpModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * RxHelper.handleResult() without the scheduler switch, for streams that set their own (e.g.
 * inside Observable.zip).
 */
public class RxHelperWithoutThread {

    public static <T> ObservableTransformer<HttpModel<T>, T> handleResult() {
        return new ObservableTransformer<HttpModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpModel<T>> upstream) {
                // Same envelope check. Signals arrive on the upstream's thread, so the caller must
                // move to the main thread before touching views.
                return upstream.flatMap(RxHelper.<T>unwrap());
            }
        };
    }
}
