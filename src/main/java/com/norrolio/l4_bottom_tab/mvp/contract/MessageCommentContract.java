/*
 * Load-more contract for MessageComment that adds praising. Presenter.praise takes a comment id,
 * an int status and the comment itself. Model.praise sends only the id and status and emits a
 * PraiseStatus. View.onPraised receives the status, the comment and a list position.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_bottom_tab.model.bean.MessageComment;
import com.norrolio.l4_bottom_tab.model.bean.PraiseStatus;

import io.reactivex.Observable;

public interface MessageCommentContract {

    abstract class Presenter extends LoadMorePresenterImpl<MessageComment, View, Model>{

        /**
         * The comment object never reaches the Model. No position parameter exists here, although
         * onPraised expects one.
         */
        public abstract void praise(String commentId, int status, MessageComment comment);
    }

    interface Model extends ILoadMoreModel<MessageComment>{

        Observable<PraiseStatus> praise(String commentId, int status);

    }

    interface View extends ILoadMoreView<MessageComment>{

        void onPraised(PraiseStatus status, MessageComment comment, int position);

    }

}
