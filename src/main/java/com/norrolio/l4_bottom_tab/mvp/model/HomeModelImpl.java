/*
 * Supplies a home screen with two separate data sources, the banner list and the home show data,
 * each as its own Observable so they can be requested independently.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.BannerItem;
import com.norrolio.l4_bottom_tab.model.bean.HomeShowData;
import com.norrolio.l4_bottom_tab.mvp.contract.HomeContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeModelImpl implements HomeContract.Model {

    @Override
    public Observable<List<BannerItem>> getBanner() {
        // The banner list is always requested with the fixed argument 0.
        return API.getInstance(ApiService.class).banner_list(0).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<HomeShowData> getHomeData() {
        return  API.getInstance(ApiService.class).getHomeData().compose(RxHelper.handleResult());
    }
}
