package com.norrolio.arad.base;

/**
 * What every contract view offers: a blocking progress and the content states.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    /**
     * Content states. A screen shows one of them at a time.
     */
    void contentLoading();

    void contentLoadingComplete();

    void contentLoadingError();

    void contentLoadingEmpty();
}
