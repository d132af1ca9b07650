/*
 * Provides only the follow-or-cancel request for one teacher id, the same API call that
 * FollowTeacherModelImpl and TeacherDetailModelImpl use, with the result typed as Object.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.mvp.contract.RandomTeacherContract;

import io.reactivex.Observable;

public class RandomTeacherModelImpl implements RandomTeacherContract.Model {
    @Override
    public Observable<Object> followOrCancel(String teacherId) {
        return API.getInstance(ApiService.class).followOrCancel(teacherId).compose(RxHelper.handleResult());
    }
}
