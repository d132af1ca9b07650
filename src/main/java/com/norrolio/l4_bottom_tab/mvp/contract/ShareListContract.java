/*
 * Unlike the other load-more contracts here, Presenter extends ABSLoadMorePresenter with only View
 * and Model type arguments. Model and View are fixed to ShareUser, and the View adds showTotalInfo
 * for a count and a score.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ABSLoadMorePresenter;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;

public interface ShareListContract {

    abstract class Presenter extends ABSLoadMorePresenter<View, Model>{

    }

    interface Model extends ILoadMoreModel<ShareUser>{}

    interface View extends ILoadMoreView<ShareUser>{

        void showTotalInfo(int count, int score);
    }
}
