package com.norrolio.arad.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of a contract; the screen creates it, attaches view and model, and destroys it with
 * itself.
 *
 * @param <V> the view
 * @param <M> the model
 */
public abstract class BasePresenter<V, M> {

    protected Context mContext;
    protected V mView;
    protected M mModel;
    /**
     * Subscriptions of this presenter, disposed in onDestroy.
     */
    protected CompositeDisposable mRxManage = new CompositeDisposable();

    /**
     * Called once from the screen's onCreate. model is null when the screen names no concrete
     * model type.
     */
    public void attach(Context context, V view, M model) {
        mContext = context;
        mView = view;
        mModel = model;
    }

    /**
     * A disposed CompositeDisposable disposes anything added later at once, so the presenter
     * cannot load again after this.
     */
    public void onDestroy() {
        mRxManage.dispose();
    }
}
