package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.model.bean.MessageComment;
import com.norrolio.l4_bottom_tab.model.bean.PraiseStatus;
import com.norrolio.l4_bottom_tab.mvp.contract.MessageCommentContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for liking message comments.
 */
public class MessageCommentPresenterImpl extends MessageCommentContract.Presenter {

    @Override
    public void praise(String id, int type, final MessageComment comment) {
        mModel.praise(id, type).subscribe(new Observer<PraiseStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                mRxManage.add(d);
            }

            @Override
            public void onNext(PraiseStatus praiseStatus) {
                // The comment and its position in the list are passed back so the view can update
                // that item; errors leave it unchanged.
                mView.onPraised(praiseStatus, comment, getList().indexOf(comment));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
