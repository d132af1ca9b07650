/*
 * Runs a live playback screen. getLiveDetail loads the lesson into mView and shows an error
 * message on failure. checkMemberCount polls the chat room through LiveKit to show its member
 * count. The poll timer and the detail request both register their Disposable with mRxManage, and
 * the shared roomInfoResultCallback field carries chat room results back to mView.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.arad.error.AradException;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.LivePlayContract;
import com.rongyun.LiveKit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;

import java.util.concurrent.TimeUnit;

public class LivePlayPresenterImpl extends LivePlayContract.Presenter {

    @Override
    public void getLiveDetail(String liveId) {
        mView.showProgress();
        mModel.getLiveDetail(liveId)
                .subscribe(new Observer<LiveLesson>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(LiveLesson liveLesson) {
                        mView.showLiveInfo(liveLesson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // AradException messages are shown as they are, and every other error
                        // becomes a fixed retry message, so errorInfo is called on every failure
                        // before progress hides.
                        if (e instanceof AradException) {
                            mView.errorInfo(e.getMessage());
                        } else {
                            mView.errorInfo("进入直播失败,请重试");
                        }
                        mView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }



    @Override
    public void checkMemberCount() {
        // interval first ticks after 20 seconds and then every 20 seconds, for example at 20 s, 40
        // s and 60 s. It never completes, so the Disposable kept in mRxManage is the only handle
        // that stops it. Each call to checkMemberCount starts one more timer.
        Disposable disposable=Observable.interval(20, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Results arrive asynchronously through roomInfoResultCallback, not
                        // through the Rx chain.
                        LiveKit.getChatRoomInfo(roomInfoResultCallback);
                    }
                });
        mRxManage.add(disposable);
    }

    /**
     * The same callback instance is reused for every poll. Failed lookups are ignored, so the last
     * count shown stays on screen.
     */
    RongIMClient.ResultCallback<ChatRoomInfo> roomInfoResultCallback = new RongIMClient.ResultCallback<ChatRoomInfo>() {
        @Override
        public void onSuccess(ChatRoomInfo chatRoomInfo) {
            // Shows the room's total member count as reported by ChatRoomInfo.
            mView.showMemberCount(chatRoomInfo.getTotalMemberCount());
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
    };

}
