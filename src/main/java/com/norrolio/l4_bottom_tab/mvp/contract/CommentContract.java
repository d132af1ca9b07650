/*
 * Binds Comment to the load-more types. Presenter, Model and View declare no members of their own
 * beyond LoadMorePresenterImpl, ILoadMoreModel and ILoadMoreView.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_bottom_tab.model.bean.Comment;

public interface CommentContract {

    abstract class Presenter extends LoadMorePresenterImpl<Comment, View, Model>{

    }

    interface Model extends ILoadMoreModel<Comment>{}

    interface View extends ILoadMoreView<Comment>{}

}
