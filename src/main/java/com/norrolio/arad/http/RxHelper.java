package com.norrolio.arad.http;

import com.norrolio.arad.error.AradException;
import com.norrolio.l3_common.model.HttpModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the server envelope: requests run on the io scheduler, results arrive on the main
 * thread.
 */
public class RxHelper {

    /**
     * Success with data emits the data and completes; success without data only completes;
     * failure ends in an AradException with the server's message. Network errors pass through.
     */
    public static <T> ObservableTransformer<HttpModel<T>, T> handleResult() {
        return new ObservableTransformer<HttpModel<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpModel<T>> upstream) {
                // Each envelope yields zero or one items. subscribeOn runs the request on io;
                // observeOn delivers onNext, onError and onComplete on the main thread.
                return upstream.flatMap(RxHelper.<T>unwrap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The envelope check shared with RxHelperWithoutThread.
     */
    static <T> Function<HttpModel<T>, ObservableSource<T>> unwrap() {
        return new Function<HttpModel<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(HttpModel<T> model) {
                // Any code other than 0 is a failure, and the data is then ignored.
                if (model.getCode() != 0) {
                    return Observable.error(new AradException(model.getMsg()));
                }
                // RxJava 2 rejects null items, so missing data becomes an empty stream:
                // subscribers get onComplete with no onNext.
                if (model.getData() == null) {
                    return Observable.empty();
                }
                return Observable.just(model.getData());
            }
        };
    }
}
