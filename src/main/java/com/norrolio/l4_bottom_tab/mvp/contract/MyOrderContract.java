/*
 * Load-more contract for OrderItem that adds deleting. Presenter.deleteOrder takes a list position
 * and an orderId, but Model.deleteOrder gets only the orderId, so the position reaches
 * deleteOrderSuccess only by the Presenter carrying it.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;
import com.norrolio.l4_bottom_tab.model.bean.OrderItem;

import io.reactivex.Observable;

public interface MyOrderContract {

    abstract class Presenter extends LoadMorePresenterImpl<OrderItem, View, Model>{

        public abstract void deleteOrder(int position, String orderId);
    }

    interface Model extends ILoadMoreModel<OrderItem>{

        /**
         * Emits Object, so success is signalled by completing without error rather than by a typed
         * payload.
         */
        Observable<Object> deleteOrder(String orderId);
    }

    interface View extends ILoadMoreView<OrderItem>{

        void deleteOrderSuccess(int position);
    }
}
