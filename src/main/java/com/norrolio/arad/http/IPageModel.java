package com.norrolio.arad.http;

import java.util.List;

/**
 * One page of a paged list.
 */
public interface IPageModel<T> {

    /**
     * There are more pages while getCurrentPage() is below this.
     */
    int getTotalPage();

    List<T> getDataList();

    /**
     * One-based number of this page.
     */
    int getCurrentPage();
}
