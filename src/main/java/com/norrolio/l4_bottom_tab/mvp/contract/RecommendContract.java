/*
 * Load-more contract typed on Object, so no element type is fixed at compile time. Items of
 * several kinds can share one list and must be told apart at runtime.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;

public interface RecommendContract {

    abstract class Presenter extends LoadMorePresenterImpl<Object, View, Model>{

    }

    interface Model extends ILoadMoreModel<Object>{}

    interface View extends ILoadMoreView<Object>{}
}
