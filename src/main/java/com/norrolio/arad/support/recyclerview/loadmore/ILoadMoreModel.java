package com.norrolio.arad.support.recyclerview.loadmore;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.http.IPageModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads one page of a list.
 */
public interface ILoadMoreModel<B> extends BaseModel {

    /**
     * @param params the presenter's load parameters
     * @param page   one-based page number
     */
    Observable<? extends IPageModel<B>> loadData(Map<String, Object> params, int page);
}
