/*
 * Presenter declares one getHomeData. Model returns HomeShowData from getHomeData and a BannerItem
 * list from getBanner. View only receives HomeShowData through onDataLoadCompleted.
 */
package com.norrolio.l4_bottom_tab.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.norrolio.l4_bottom_tab.model.bean.BannerItem;
import com.norrolio.l4_bottom_tab.model.bean.HomeShowData;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    abstract class Presenter extends BasePresenter<View, Model>{

        public abstract void getHomeData();
    }

    interface Model extends BaseModel{

        Observable<HomeShowData> getHomeData();

        /**
         * No Presenter method or View callback in this contract is paired with the banner list.
         */
        Observable<List<BannerItem>> getBanner();

    }

    interface View extends BaseView{

        void onDataLoadCompleted(HomeShowData data);
    }
}
