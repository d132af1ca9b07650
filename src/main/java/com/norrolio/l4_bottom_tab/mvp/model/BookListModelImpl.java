/*
 * Fetches one page of book items for a book list by forwarding the caller's parameters to the API
 * service and returning the response through RxHelper.handleResult().
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.BookItem;
import com.norrolio.l4_bottom_tab.mvp.contract.BookListContract;

import io.reactivex.Observable;

import java.util.Map;

public class BookListModelImpl implements BookListContract.Model {

    @Override
    public Observable<? extends IPageModel<BookItem>> loadData(Map<String, Object> params, int page) {
        // The whole params map goes to book_list unchanged, and the page size is always
        // Constants.PAGE_SIZE, so only the page number changes between calls.
        return API.getInstance(ApiService.class).book_list(params, page, Constants.PAGE_SIZE).compose(RxHelper.handleResult());
    }
}
