package com.norrolio.l4_bottom_tab.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with the completion callback named onCompleted; the subscription is not kept.
 */
public abstract class Subscriber<T> implements Observer<T> {

    public abstract void onCompleted();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        // RxJava 2 names the callback onComplete, so it is forwarded to the onCompleted that
        // subclasses implement.
        onCompleted();
    }
}
