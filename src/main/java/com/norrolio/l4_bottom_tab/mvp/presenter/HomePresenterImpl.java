/*
 * Builds the home screen data by requesting the banner list first and then the home data, and
 * merges the banners into that object before it reaches mView. The first successful result is kept
 * in mHomeShowData and served from memory on later calls, so only the first load hits the model
 * and shows progress.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.model.bean.BannerItem;
import com.norrolio.l4_bottom_tab.model.bean.HomeShowData;
import com.norrolio.l4_bottom_tab.mvp.contract.HomeContract;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class HomePresenterImpl extends HomeContract.Presenter {

    /**
     * Stays null until a load succeeds, and an error leaves it null, so the next getHomeData call
     * retries both requests.
     */
    private HomeShowData mHomeShowData;

    @Override
    public void getHomeData() {

        // The cached path returns at once without calling showProgress, so it needs no matching
        // hideProgress.
        if(mHomeShowData!=null){
            mView.onDataLoadCompleted(mHomeShowData);
            return;
        }

        mView.showProgress();

        // The requests run in sequence: getHomeData is subscribed only after getBanner emits, and
        // a failure in either one ends the chain in onError.
        mModel.getBanner()
                .flatMap(new Function<List<BannerItem>, ObservableSource<HomeShowData>>() {
                    @Override
                    public ObservableSource<HomeShowData> apply(final List<BannerItem> bannerItems) throws Exception {
                        return mModel.getHomeData().map(new Function<HomeShowData, HomeShowData>() {
                            @Override
                            public HomeShowData apply(HomeShowData homeShowData) throws Exception {
                                // bannerItems is captured from the outer flatMap, so the banners
                                // from the emission that triggered this request are the ones
                                // attached.
                                homeShowData.setBanners(bannerItems);
                                return homeShowData;
                            }
                        });
                    }
                }).subscribe(new Observer<HomeShowData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(HomeShowData homeShowData) {
                        mHomeShowData = homeShowData;
                        mView.onDataLoadCompleted(mHomeShowData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }
}
