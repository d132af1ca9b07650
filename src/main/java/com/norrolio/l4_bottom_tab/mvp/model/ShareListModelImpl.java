/*
 * Loads pages of ShareUser entries from the invitationList endpoint.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;
import com.norrolio.l4_bottom_tab.mvp.contract.ShareListContract;

import io.reactivex.Observable;

import java.util.Map;

public class ShareListModelImpl implements ShareListContract.Model {
    @Override
    public Observable<? extends IPageModel<ShareUser>> loadData(Map<String, Object> params, int page) {
        // params is ignored: only the page number and Constants.PAGE_SIZE reach invitationList, so
        // any filters a caller puts in the map have no effect.
        return API.getInstance(ApiService.class).invitationList(page, Constants.PAGE_SIZE).compose(RxHelper.handleResult());
    }
}
