/*
 * Serves the profile screen's data. Each method calls one ApiService endpoint from API.getInstance
 * and composes RxHelper.handleResult with the payload type, so subscribers get a User or a String
 * token, or an error.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.mvp.contract.UserInfoContract;

import io.reactivex.Observable;

import java.util.Map;

public class UserInfoModelImpl implements UserInfoContract.Model {
    @Override
    public Observable<User> updateUserInfo(Map<String, Object> params) {
        // The params map is passed to the endpoint unchanged; this method neither checks nor adds
        // keys.
        return API.getInstance(ApiService.class).update_user_info(params).compose(RxHelper.<User>handleResult());
    }

    @Override
    public Observable<String> getQNToken() {
        return API.getInstance(ApiService.class).qn_token().compose(RxHelper.<String>handleResult());
    }
}
