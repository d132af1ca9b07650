/*
 * Shows one activity notice and its comments in a single RecyclerView. Three fixed rows come first
 * (header, web page, send row), followed by every comment the presenter has paged in. Each load
 * rebuilds the whole list in loadDataComplete. Like clicks record which control was used so that
 * onPraised can update the matching fields. The send row opens the comment dialog only for a
 * logged-in user, and a posted comment reloads the first page.
 */
package com.norrolio.l4_bottom_tab.ui.module_message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrolio.arad.http.RxHelper;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.Message;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageCommentViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageDetailWebViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageHeaderViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageSendCommentViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.MessageComment;
import com.norrolio.l4_bottom_tab.model.bean.MessageHeader;
import com.norrolio.l4_bottom_tab.model.bean.MessageSendComment;
import com.norrolio.l4_bottom_tab.model.bean.PraiseStatus;
import com.norrolio.l4_bottom_tab.mvp.contract.MessageCommentContract;
import com.norrolio.l4_bottom_tab.mvp.model.MessageCommentModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.MessageCommentPresenterImpl;
import com.norrolio.l4_bottom_tab.support.dialog.MessageCommentDialog;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 活动详情: one list of the notice's header, its web page, the send row and its comments (paged).
 * Likes and comments need login.
 */
public class MessageDetailActivity extends BaseSDActivity<MessageCommentPresenterImpl, MessageCommentModelImpl>
        implements MessageCommentContract.View, MessageCommentDialog.OnCommentCommitListener,
        MessageSendCommentViewBinder.OnSendCommentClick, MessageCommentViewBinder.OnPraiseListener {

    /**
     * Rows above the comments: header, web page, send row.
     */
    private static final int HEAD_ROWS = 3;

    /**
     * Read from the intent in onCreate. It must be non-null, because its id, title and start time
     * are used without checks.
     */
    private Message mMessage;
    private final Items mItems = new Items();
    private MultiTypeAdapter mAdapter;
    /**
     * Created in onSend and dismissed by onComment once the post succeeds.
     */
    private MessageCommentDialog mCommentDialog;
    /**
     * The like control (0 comment, 1 reply) clicked on each comment whose answer is awaited.
     */
    private final Map<MessageComment, Integer> mPraiseTypes = new HashMap<>();

    /**
     * The notice travels as the parcelable "message" extra, which onCreate reads.
     */
    public static void startActivity(Context context, Message message) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        mMessage = getIntent().getParcelableExtra("message");

        RecyclerView list = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        // The adapter picks each row's binder by class, so the four item classes give the four row
        // types.
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(MessageHeader.class, new MessageHeaderViewBinder());
        mAdapter.register(Message.class, new MessageDetailWebViewBinder());
        mAdapter.register(MessageSendComment.class, new MessageSendCommentViewBinder(this));
        mAdapter.register(MessageComment.class, new MessageCommentViewBinder(this));
        list.setAdapter(mAdapter);
        // The presenter is also passed to the listener. Scrolling near the end asks the presenter
        // for the next page.
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });
        // Shows the three fixed rows at once, before any comment arrives. The page argument is not
        // used by loadDataComplete.
        loadDataComplete(Collections.<MessageComment>emptyList());

        // The "id" parameter must be set before the first load, because the comment requests are
        // built from it.
        mPresenter.initLoadDataParams(Collections.<String, Object>singletonMap("id", mMessage.getId()));
        mPresenter.loadDataFirst();
    }

    /**
     * Rebuilds the list: the notice's rows, then every comment loaded so far.
     */
    @Override
    public void loadDataComplete(List<MessageComment> page) {
        mItems.clear();
        // The order and number of these rows must match HEAD_ROWS. Adding a row here means
        // changing HEAD_ROWS too.
        mItems.add(new MessageHeader(mMessage.getTitle(), mMessage.getStart_time()));
        mItems.add(mMessage);
        mItems.add(new MessageSendComment());
        // Uses the presenter's accumulated list rather than the page just received. After two
        // pages of 10 comments, the list holds 3 + 20 rows.
        mItems.addAll(mPresenter.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPraiseClick(MessageComment comment, int type) {
        // The control type is recorded before the request so onPraised knows which fields to
        // update. The entry is keyed by the comment object.
        mPraiseTypes.put(comment, type);
        mPresenter.praise(comment.getId(), type, comment);
    }

    /**
     * Keeps the server's like state and count in the comment and redraws its row.
     */
    @Override
    public void onPraised(PraiseStatus status, MessageComment comment, int position) {
        // The entry is removed so it does not linger. If no type was recorded, or the type is 0,
        // the comment's own like fields are updated.
        Integer type = mPraiseTypes.remove(comment);
        if (type != null && type == 1) {
            comment.setRlike(status.getLike());
            comment.setReply_like_num(status.getLike_num());
        } else {
            comment.setLike(status.getLike());
            comment.setLike_num(status.getLike_num());
        }
        // A negative position skips the redraw. Otherwise the comment's row sits after the head
        // rows, so position 0 redraws row 3.
        if (position >= 0) {
            mAdapter.notifyItemChanged(HEAD_ROWS + position);
        }
    }

    @Override
    public void onSend() {
        // needLogin returns true only for a logged-in user. Otherwise it opens the login screen
        // and no dialog is shown.
        if (AppLoginUtil.needLogin(this)) {
            mCommentDialog = MessageCommentDialog.newInstance();
            mCommentDialog.show(getSupportFragmentManager(), "comment");
        }
    }

    /**
     * Posts the comment; on success closes the dialog and reloads the comments.
     */
    @Override
    public void onComment(String comment) {
        // The progress indicator stays up until the request either fails or completes.
        showProgress();
        API.getInstance(ApiService.class).sendActiveComment(mMessage.getId(), comment)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // On failure the error message is shown and the dialog stays open.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        mCommentDialog.dismiss();
                        // Reloads from the first page so the new comment appears. loadDataComplete
                        // then rebuilds the rows.
                        mPresenter.loadDataFirst();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "活动详情";
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
