/*
 * Loads order items page by page and deletes one order by id, each through a single call on the
 * API service.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.OrderItem;
import com.norrolio.l4_bottom_tab.mvp.contract.MyOrderContract;

import io.reactivex.Observable;

import java.util.Map;

public class MyOrderModelImpl implements MyOrderContract.Model {
    @Override
    public Observable<? extends IPageModel<OrderItem>> loadData(Map<String, Object> params, int page) {
        // The params map is forwarded unchanged with the page number and the fixed
        // Constants.PAGE_SIZE.
        return API.getInstance(ApiService.class).my_order_list(params, page, Constants.PAGE_SIZE).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> deleteOrder(String orderId) {
        // The delete result is typed only as Object.
        return API.getInstance(ApiService.class).delete_order(orderId).compose(RxHelper.handleResult());
    }
}
