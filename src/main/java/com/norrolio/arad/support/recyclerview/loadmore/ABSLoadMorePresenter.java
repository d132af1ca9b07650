package com.norrolio.arad.support.recyclerview.loadmore;

import android.support.v4.util.ArrayMap;

import com.norrolio.arad.base.BasePresenter;

import java.util.Map;

/**
 * Presenter of a paged list: the first page, then the next ones on demand.
 */
public abstract class ABSLoadMorePresenter<V extends ILoadMoreView, M extends ILoadMoreModel> extends BasePresenter<V, M> {

    /**
     * Read by the scroll listener on every scroll event.
     */
    public abstract boolean hasMoreResults();

    public abstract boolean hasError();

    public abstract boolean isLoading();

    /**
     * Parameters passed to every loadData call.
     */
    public abstract void initLoadDataParams(ArrayMap<String, Object> params);

    /**
     * Same as initLoadDataParams(ArrayMap), with a copy of params.
     */
    public void initLoadDataParams(Map<String, Object> params) {
        // Overloads are chosen by static type, so an ArrayMap argument goes to the abstract method
        // and is not copied.
        ArrayMap<String, Object> copy = new ArrayMap<>();
        copy.putAll(params);
        initLoadDataParams(copy);
    }

    /**
     * Loads page 1, replacing what was loaded.
     */
    public abstract void loadDataFirst();

    /**
     * Loads the page after the last one requested.
     */
    public abstract void loadDataNext();
}
