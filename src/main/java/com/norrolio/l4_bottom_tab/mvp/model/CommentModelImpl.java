/*
 * Loads one page of comments for a lesson, choosing the request by the "type" entry of the
 * parameter map.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.mvp.contract.CommentContract;

import io.reactivex.Observable;

import java.util.Map;

public class CommentModelImpl implements CommentContract.Model {

    @Override
    public Observable<? extends IPageModel<Comment>> loadData(Map<String, Object> params, int page) {
        // A missing "type" counts as 0; a present one must be an Integer, or the cast throws
        // ClassCastException.
        switch (params.get("type") != null ? (int) params.get("type") : 0) {
            case 0:
            case 1:
                // Types 0 and 1 share one request, and a missing lessonId is passed on as null.
                String lessonId = params.get("lessonId") != null ? (String) params.get("lessonId") : null;
                return API.getInstance(ApiService.class).commentList(lessonId, page, Constants.PAGE_SIZE).compose(RxHelper.handleResult());
        }
        // Any other type value, such as 2, returns null instead of an Observable, so the caller
        // must check for null.
        return null;
    }


}
