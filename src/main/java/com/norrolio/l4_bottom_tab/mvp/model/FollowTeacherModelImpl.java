/*
 * Wraps two API calls about followed teachers: one fetches the followed-teacher data, the other
 * sends a follow-or-cancel request for one teacher id, and both responses pass through
 * RxHelper.handleResult().
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.FollowTeacherData;
import com.norrolio.l4_bottom_tab.mvp.contract.FollowTeacherContract;

import io.reactivex.Observable;

public class FollowTeacherModelImpl implements FollowTeacherContract.Model {
    @Override
    public Observable<FollowTeacherData> followTeachers() {
        return API.getInstance(ApiService.class).myFollowTeachers().compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> followOrCancel(String teacherId) {
        // The one call serves both following and cancelling, and its result is typed only as
        // Object.
        return API.getInstance(ApiService.class).followOrCancel(teacherId).compose(RxHelper.handleResult());
    }
}
