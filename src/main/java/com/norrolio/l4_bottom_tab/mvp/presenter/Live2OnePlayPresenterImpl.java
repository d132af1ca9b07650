/*
 * Drives a one-to-one live lesson screen. getLiveDetail fetches the live timetable, hands its
 * token to mView, then fetches the lesson detail; downloadPPT fetches a slide file through mModel
 * using mContext. Both chains register their Disposable with mRxManage and hide progress on error
 * or on completion.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonTimeTable;
import com.norrolio.l4_bottom_tab.mvp.contract.LiveToOnePlayContract;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;

public class Live2OnePlayPresenterImpl extends LiveToOnePlayContract.Presenter{


	@Override
	public void getLiveDetail(final String lessonId, String liveId) {
		mView.showProgress();

		mModel.getLiveDetail(liveId)
				.flatMap(new Function<LiveLessonTimeTable, ObservableSource<LiveLesson>>() {
					@Override
					public ObservableSource<LiveLesson> apply(LiveLessonTimeTable liveLessonTimeTable) throws Exception {
						// The token reaches the view inside flatMap, before the lesson request is
						// made, so it is delivered even if getLessonDetail later fails.
						mView.requestLiveTokenSuccess(liveLessonTimeTable.getToken());
						return mModel.getLessonDetail(lessonId);
					}
				})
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
				// Only AradException messages are passed to errorInfo; any other error just hides
				// progress without telling the view.
				if (e instanceof AradException) {
					mView.errorInfo(e.getMessage());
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
	public void downloadPPT(final String url) {
		mModel.downloadPPT(mContext, url).subscribe(new Observer<File>() {
			@Override
			public void onSubscribe(Disposable d) {
				// Progress is shown from onSubscribe here, unlike getLiveDetail, which shows it
				// before subscribing.
				mView.showProgress();
				mRxManage.add(d);
			}

			@Override
			public void onNext(File file) {
                mView.downloadPPTSuccess(file);
			}

			@Override
			public void onError(Throwable e) {
				// A failure shows a fixed toast rather than the exception message.
				ToastUtils.showShort("无法下载PPT");
				mView.hideProgress();
			}

			@Override
			public void onComplete() {
				mView.hideProgress();
			}
		});


	}
}
