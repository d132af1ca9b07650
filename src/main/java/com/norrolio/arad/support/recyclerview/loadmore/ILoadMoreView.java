package com.norrolio.arad.support.recyclerview.loadmore;

import com.norrolio.arad.base.BaseView;

import java.util.List;

/**
 * View of a paged list.
 */
public interface ILoadMoreView<B> extends BaseView {

    /**
     * A load has ended; list is the page just loaded (empty after an error).
     */
    void loadDataComplete(List<B> list);
}
