/*
 * Loads the pieces of a live course screen by liveId: the lesson detail, its class schedule and
 * its appointment times. Each comes from its own mModel request, and each Disposable goes to
 * mRxManage. The three methods are independent, so their results may arrive in any order. Only
 * getDetail drives the progress indicator and reports every failure; the two list loads report
 * only AradException messages.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.LiveDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveDetailPresenterImpl extends LiveDetailContract.Presenter {



	@Override
	public void getDetail(String liveId) {
		// Hidden again in onError or onComplete.
		mView.showProgress();

		mModel.getDetail(liveId)
				.subscribe(new Observer<LiveLesson>() {
					@Override
					public void onSubscribe(Disposable d) {
						mRxManage.add(d);
					}

					@Override
					public void onNext(LiveLesson liveLesson) {
						mView.showLive(liveLesson);
					}

					@Override
					public void onError(Throwable e) {
						// An AradException carries its own message for display; any other failure
						// gets a fixed generic toast.
						if (e instanceof AradException) {
							ToastUtils.showShort(e.getMessage());
						} else {
							ToastUtils.showShort("网络异常");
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
	public void getClassList(String liveId) {
		// There is no progress handling here, so this can run alongside getDetail without
		// affecting its indicator.
		mModel.getClassList(liveId).subscribe(new Observer<List<LiveLessonTime>>() {
			@Override
			public void onSubscribe(Disposable d) {
				mRxManage.add(d);
			}

			@Override
			public void onNext(List<LiveLessonTime> liveLessonTimes) {
				mView.showClassList(liveLessonTimes);
			}

			@Override
			public void onError(Throwable e) {
				// Errors that are not AradException are dropped, and the class list on screen
				// stays unchanged.
				if (e instanceof AradException) {
					ToastUtils.showShort(e.getMessage());
				}
			}

			@Override
			public void onComplete() {

			}
		});

	}

	@Override
	public void getAppointmentList(String liveId) {
		mModel.getAppointmentList(liveId).
				subscribe(new Observer<List<LiveAppointmentTime>>() {
					@Override
					public void onSubscribe(Disposable d) {
						mRxManage.add(d);
					}

					@Override
					public void onNext(List<LiveAppointmentTime> liveAppointmentTimes) {
						mView.showAppointmentList(liveAppointmentTimes);
					}

					@Override
					public void onError(Throwable e) {
						if (e instanceof AradException) {
							ToastUtils.showShort(e.getMessage());
						}
					}

					@Override
					public void onComplete() {

					}
				});
	}
}
