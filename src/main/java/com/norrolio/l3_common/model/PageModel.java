/*
 * Holds one page of a paged response and exposes it through IPageModel.
 */
package com.norrolio.l3_common.model;

import com.norrolio.arad.http.IPageModel;

import java.util.List;

/**
 * A page: {"pageNumber": current (1-based), "totalPage": n, "dataList": [...]}.
 */
public class PageModel<T> implements IPageModel<T> {

    private int pageNumber;
    private int totalPage;
    public List<T> dataList;

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The JSON field is pageNumber; this getter is the only place the name changes.
     */
    @Override
    public int getCurrentPage() {
        return pageNumber;
    }
}
