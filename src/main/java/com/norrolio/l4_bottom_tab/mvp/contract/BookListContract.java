/*
 * Fixes the shared load-more types to BookItem. The abstract Presenter extends
 * LoadMorePresenterImpl over this View and Model, which add nothing beyond ILoadMoreView and
 * ILoadMoreModel.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_bottom_tab.model.bean.BookItem;

public interface BookListContract {

    abstract class Presenter extends LoadMorePresenterImpl<BookItem, View, Model>{

    }

    interface Model extends ILoadMoreModel<BookItem>{}

    interface View extends ILoadMoreView<BookItem>{}
}
