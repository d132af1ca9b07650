/*
 * Handles the comments of one message: paged loading of its comments and praising a single
 * comment. Both methods pass their API response through RxHelper.handleResult() before returning
 * it.
 */
package com.norrolio.l4_bottom_tab.mvp.model;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.MessageComment;
import com.norrolio.l4_bottom_tab.model.bean.PraiseStatus;
import com.norrolio.l4_bottom_tab.mvp.contract.MessageCommentContract;

import io.reactivex.Observable;

import java.util.Map;

public class MessageCommentModelImpl implements MessageCommentContract.Model {
    @Override
    public Observable<? extends IPageModel<MessageComment>> loadData(Map<String, Object> params, int page) {
        // The message id is taken only when "id" is exactly a String; any other type, or a missing
        // key, sends null.
        Object id = params.get("id");
        String messageId = null;
        if (id != null) {
            if (id.getClass() == String.class) {
                messageId = (String) id;
            }
        }

        // The resolved messageId, which may be null, is sent with the page number and the shared
        // Constants.PAGE_SIZE.
        return API.getInstance(ApiService.class).messageCommentList(messageId, page, Constants.PAGE_SIZE).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<PraiseStatus> praise(String commentId, int type) {
        // commentId and type are passed straight through, and this class gives no meaning to the
        // type values.
        return API.getInstance(ApiService.class).praiseComment(commentId, type).compose(RxHelper.handleResult());
    }
}
