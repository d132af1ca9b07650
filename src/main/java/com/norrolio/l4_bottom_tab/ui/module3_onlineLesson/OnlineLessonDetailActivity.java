/*
 * Shows one online lesson. It loads the lesson by the id in the launching intent, then fills the
 * header, price bar and tabbed pages when the presenter calls refreshView. Video playback is gated
 * per URL using data from the event bus: onEventFire stores the per-URL auth map and the playlist,
 * allowPlay checks that map before a URL plays, and a progress listener stops trial viewers after
 * five minutes. Purchase, comment and share actions all read the presenter's cached lesson, so
 * until the first load finishes they treat the lesson as unpurchased or do nothing. Bus
 * subscriptions last from onCreate until onDestroy.
 */
package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.video.ListGSYVideoPlayer;
import com.norrolio.l3_common.video.ListPlayerActivity;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.OnlineLessonFragmentAdapter;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.OnlineLessonDetailContract;
import com.norrolio.l4_bottom_tab.mvp.model.OnlineLessonDetailModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.OnlineLessonDetailPresenterImpl;
import com.norrolio.l4_bottom_tab.support.dialog.EvaluationDialog;
import com.norrolio.l4_bottom_tab.ui.common.OnlineLessonPayActivity;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
@Route(path = "/app/onlineLesson/detail")
public class OnlineLessonDetailActivity extends ListPlayerActivity<OnlineLessonDetailPresenterImpl, OnlineLessonDetailModelImpl> implements OnlineLessonDetailContract.View {

    @BindView(R.id.txt_online_lesson_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_online_lesson_time)
    TextView mTxtTime;
    @BindView(R.id.txt_online_lesson_share)
    TextView mTxtShare;
    @BindView(R.id.txt_online_lesson_comment)
    TextView mTxtComment;
    @BindView(R.id.tab_layout_online_lesson_detail)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager_online_lesson_detail)
    ViewPager mViewPager;
    @BindView(R.id.txt_online_lesson_detail_price)
    TextView mTxtPrice;
    @BindView(R.id.txt_online_lesson_detail_buyer)
    TextView mTxtBuyer;
    @BindView(R.id.txt_expiry_date)
    TextView mTxtExpiryDate;
    @BindView(R.id.ll_online_lesson_detail_header)
    LinearLayout mLlOnlineLessonDetailHeader;
    @BindView(R.id.rl_bottom_price)
    RelativeLayout mRlBottomPrice;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_to_buy)
    Button mBtnToBuy;

    /**
     * Rebuilt on every refreshView, which replaces the pager's previous adapter and its lesson.
     */
    OnlineLessonFragmentAdapter mLessonFragmentAdapter;

    /**
     * Comes from the launching intent or a new one. Purchase and evaluation use this id, while the
     * pay screen opened from allowPlay uses the id of the loaded lesson.
     */
    String lessonId;

    /**
     * Share payload. It stays null until the first refreshView, so onShareClicked does nothing
     * before then.
     */
    private UMWeb mUmWeb;
    /**
     * Replaced whole by each onEventFire, never merged.
     */
    private Map<String, Integer> mAuthPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_lesson_detail);
        // Binding must come before the pager setup below, which dereferences the bound views.
        ButterKnife.bind(this);
        // Registers the @Subscribe methods below, all delivered on the main thread; onDestroy
        // unregisters them.
        Arad.bus.register(this);
        lessonId = getIntent().getStringExtra("lessonId");

        // Keeps up to three pages on each side of the current one alive, so tab fragments within
        // that range are not recreated when switching.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        // The request is asynchronous and its result comes back through refreshView. Until then
        // the presenter's detail is null.
        mPresenter.requestHttpData(lessonId);

        initVideo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            lessonId = intent.getStringExtra("lessonId");
            mPresenter.requestHttpData(lessonId);
        }
    }

    @Override
    protected boolean allowPlay(String url) {
        // Refuses every URL until the lesson detail is loaded, because the pay branch below needs
        // its id.
        if (mPresenter.getOnlineLessonDetail() == null) {
            return false;
        }

        // mAuthPlay decides playback per URL: 0 blocks it and opens the pay screen, 1 plays with
        // the five-minute trial listener attached, and any other value plays with no limit. The
        // map is only filled by onEventFire; before that, or for a url it lacks, nothing plays.
        Integer authPlay = mAuthPlay == null ? null : mAuthPlay.get(url);
        if (authPlay == null) {
            return false;
        }
        if (authPlay == 0) {
            OnlineLessonPayActivity.startActivity(this, mPresenter.getOnlineLessonDetail().getId());
            return false;
        }
        if (authPlay == 1) {

            getGSYVideoPlayer().setGSYVideoProgressListener(mGSYVideoProgressListener);
        } else {
            getGSYVideoPlayer().setGSYVideoProgressListener(null);
        }

        return true;
    }

    @Override
    protected ListGSYVideoPlayer findPlayer() {
        // Hands the player view from this layout to the base class. The cast requires
        // detail_player to be a ListGSYVideoPlayer.
        return (ListGSYVideoPlayer) findViewById(R.id.detail_player);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Arad.bus.unregister(this);
    }

    @Override
    public void refreshView(OnlineLesson lesson) {
        // The presenter calls this with loaded data; a null lesson leaves the current screen
        // unchanged.
        if (lesson == null) {
            return;
        }
        mTxtTitle.setText(lesson.getName());
        mTxtExpiryDate.setText(lesson.getIntro());
        mTxtTime.setText(lesson.getWatch_times() + "次观看");
        // Renders a small currency sign followed by the bold price, with the price value inserted
        // into the HTML as is.
        mTxtPrice.setText(Html.fromHtml("<small>¥</small><strong color='red'>" + lesson.getPrice() + "</strong>"));
        // The buy button is enabled only when isBuy is 0, and any other value shows it as bought.
        // isUserCharged, however, treats only 1 as bought.
        if (lesson.getIsBuy() == 0) {
            mBtnToBuy.setText("购买课程");
            mBtnToBuy.setEnabled(true);
        } else {
            mBtnToBuy.setText("已购买");
            mBtnToBuy.setEnabled(false);
        }

        ((CoordinatorLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(0, 0, 0,
                getResources().getDimensionPixelOffset(R.dimen.tab_height));
        mTxtBuyer.setText("已有" + lesson.getSales_num() + "人购买");

        mLessonFragmentAdapter = new OnlineLessonFragmentAdapter(getSupportFragmentManager(), lesson);
        mViewPager.setAdapter(mLessonFragmentAdapter);

        // The share target is the lesson's content URL, with a fixed title and the app's share
        // icon as thumbnail.
        mUmWeb = new UMWeb(lesson.getContentUrl());
        mUmWeb.setTitle("学无止境");
        mUmWeb.setThumb(new UMImage(this, R.mipmap.share_icon));
        //描述可用图文简介，也可用课程标题
        mUmWeb.setDescription(lesson.getName());
    }

    protected void toBuyLesson() {
        // Already bought only shows a toast; otherwise it opens the pay screen for the intent's
        // lessonId.
        if (isUserCharged()) {
            ToastUtils.showShort("已购买此课程");
        } else {
            OnlineLessonPayActivity.startActivity(this, lessonId);
        }
    }

    protected boolean isUserCharged() {
        // True only when the detail is loaded and getIsBuy is exactly 1. For example, a null
        // detail gives false, and isBuy 2 also gives false.
        return !(mPresenter.getOnlineLessonDetail() == null
                || mPresenter.getOnlineLessonDetail().getIsBuy() != 1);//已购买
    }

    @OnClick({R.id.btn_to_buy, R.id.btn_server, R.id.txt_online_lesson_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_buy:
                // Continues only when needLogin returns true; on false nothing happens.
                if (AppLoginUtil.needLogin(this)) {
                    toBuyLesson();
                }
                break;
            case R.id.btn_server:
                // Opens a fixed chat URI through whichever app handles that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001")));
                break;

            case R.id.txt_online_lesson_comment:
                if (!AppLoginUtil.needLogin(this)) {
                    return;
                }

                // Only buyers get the evaluation dialog, added to the fragment manager under the
                // tag "evaluation"; others get a toast.
                if (isUserCharged()) {//已购买
                    EvaluationDialog.newInstance("评价一下次课程", "您对课程是怎么看的呢?", null, lessonId, 2)
                            .show(getSupportFragmentManager(), "evaluation");
                } else {
                    ToastUtils.showShort("您尚未购买课程，不能评论");
                }

                break;
        }
    }

    @OnClick({R.id.txt_online_lesson_share})
    public void onShareClicked() {
        // Taps before the first refreshView do nothing, because mUmWeb is still null.
        if (mUmWeb == null) {
            return;
        }

        // Opens the share panel with five targets. Only a failure gives feedback, as a toast; the
        // other callbacks are empty.
        new ShareAction(this)
                .withMedia(mUmWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.FACEBOOK)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }

    @OnClick(R.id.txt_online_lesson_comment)
    public void onCommentBtnClick() {
        // Runs on the same tap as onViewClicked. It moves to index 3 only when the pager currently
        // holds exactly four child views, which counts attached page views rather than adapter
        // pages.
        if (mViewPager.getChildCount() == 4) {
            mViewPager.setCurrentItem(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EventModel.BuySuccess success) {
        // After a purchase event, removes the trial overlay and reloads the lesson so that isBuy
        // and the buy button are refreshed.
        getGSYVideoPlayer().hideShikanView();
        mPresenter.requestHttpData(lessonId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.OnlineLessonChangePeriod period) {
        // try300 attaches or removes the five-minute trial limit. A negative position only updates
        // the limit and keeps the current video.
        if (period.try300) {
            getGSYVideoPlayer().setGSYVideoProgressListener(mGSYVideoProgressListener);
        } else {
            getGSYVideoPlayer().setGSYVideoProgressListener(null);
        }
        if (period.position >= 0) {
            changeVideo(period.position);
        }
    }

    /**
     * Attached only for trial playback, meaning auth value 1 in allowPlay or try300 in onEvent.
     */
    private GSYVideoProgressListener mGSYVideoProgressListener = new GSYVideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

            // currentPosition is in milliseconds. For example, 301500 ms gives 301 s and triggers
            // the stop, while 300999 ms gives 300 s and does not, so the cut comes after the 300th
            // second.
            int currentSec = currentPosition / 1000;
            //试看超过5分钟后暂停并提示购买
            if (currentSec > 300) {
                // This runs on every progress callback past that point while the listener is
                // attached. It shows the trial overlay, pauses through the activity's onPause and
                // asks the user to buy.
                getGSYVideoPlayer().showShikanView();
                onPause();
                showTryDialog();
            }
        }
    };

    private void showTryDialog() {
        // The dialog cannot be cancelled, so the user must choose close, which pauses again, or
        // buy, which goes through toBuyLesson.
        new AlertDialog.Builder(this).setCancelable(false)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPause();
                    }
                })
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        toBuyLesson();
                        dialogInterface.dismiss();
                    }
                })
                .setMessage("付费课程只能试看5分钟, 请先购买")
                .create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFire(EventModel.OnlineLessonRefreshPeriod period) {
        // Stored before setVideoUrl so that the map and the playlist are replaced together.
        // allowPlay looks up the url strings taken from arr[1] in this map.
        mAuthPlay = period.authPlay;
        List<GSYVideoModel> list = new ArrayList<>();
        for (String url : period.periodUrl) {
            String[] arr = url.split(",");
            GSYVideoModel model = new GSYVideoModel(arr[1], arr[0]);
            list.add(model);
        }
        setVideoUrl(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK, which needs it to finish shares and fire
        // the UMShareListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
