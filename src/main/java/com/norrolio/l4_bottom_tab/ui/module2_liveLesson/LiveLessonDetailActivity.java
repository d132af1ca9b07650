/*
 * Shows one live lesson's detail screen, opened by the ARouter path or by an Intent carrying
 * "lessonId". onCreate binds the views, registers on the event bus, sets up the WebView and asks
 * the presenter for the detail. The presenter answers through showLive, and refreshUI then fills
 * the header, price and buyer count, loads the content page, and requests either the appointment
 * times or the class timetable, which come back through showAppointmentList or showClassList.
 * Click handlers start payment, booking, a QQ chat, sharing or a permission-gated PPT download,
 * and a BuySuccess event reloads the whole detail.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveDetailAppointmentTimeViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTime;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTimeViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.mvp.contract.LiveDetailContract;
import com.norrolio.l4_bottom_tab.mvp.model.LiveDetailModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.LiveDetailPresenterImpl;
import com.norrolio.l4_bottom_tab.support.LiveType;
import com.norrolio.l4_bottom_tab.ui.common.Live2MorePayActivity;
import com.norrolio.l4_bottom_tab.ui.common.Live2OnePayActivity;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;
import com.norrolio.l4_bottom_tab.util.DownloadDocumentUtil;
import com.norrolio.l4_bottom_tab.util.OpenFilesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/liveLesson/detail")
public class LiveLessonDetailActivity extends BaseSDActivity<LiveDetailPresenterImpl, LiveDetailModelImpl> implements LiveDetailContract.View {

    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;

    @BindView(R.id.iv_course_image)
    ImageView mIvCourseImage;

    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;

    @BindView(R.id.iv_teacher_img)
    ImageView mIvTeacherImg;

    @BindView(R.id.tv_course_detail1)
    WebView mTvCourseDetail1;
    @BindView(R.id.tv_course_detail_title2)
    TextView mTvCourseDetailTitle2;
    @BindView(R.id.tv_grade_label)
    TextView mTvGradeLabel;
    @BindView(R.id.txt_live_lesson_detail_buyer)
    TextView mTxtBuyer;
    @BindView(R.id.txt_live_lesson_detail_price)
    TextView mTxtPrice;
    @BindView(R.id.fl_ppt)
    FrameLayout mFlPpt;

    RelativeLayout mRlBuy;

    @BindView(R.id.tv_course_time_list)
    RecyclerView mTvCourseTimeList;

    @BindView(R.id.tv_choose_time)
    TextView mTvChooseTime;

    @BindView(R.id.btn_to_buy)
    Button mBtnToBuy;
    /**
     * mAdapter and mItems are created in refreshUI, which also sends the list request, so both
     * exist before either list callback runs.
     */
    private MultiTypeAdapter mAdapter;

    /**
     * Comes from the "lessonId" extra and is reused for every presenter request and for the
     * payment and booking screens; it is null when the extra is absent.
     */
    String mLiveLessonId;

    /**
     * Stays null until the first showLive with data; the click and share handlers check for that.
     */
    LiveLesson mLiveLesson;
    private Items mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_lesson_detail);
        ButterKnife.bind(this);

        // Pairs with unregister in onDestroy, and lets onPaySuccess receive BuySuccess events
        // while the screen exists.
        Arad.bus.register(this);

        mRlBuy = findViewById(R.id.container_buy);

        mLiveLessonId = getIntent().getStringExtra("lessonId");
        // The detail comes back through showLive, which fills the screen.
        mPresenter.getDetail(mLiveLessonId);

        // JavaScript is enabled for the content page loaded in refreshUI; wide viewport with
        // overview mode fits that page to the screen, and pinch zoom works without on-screen zoom
        // buttons.
        mTvCourseDetail1.getSettings().setJavaScriptEnabled(true);
        mTvCourseDetail1.getSettings().setSupportZoom(true);
        mTvCourseDetail1.getSettings().setBuiltInZoomControls(true);
        mTvCourseDetail1.getSettings().setUseWideViewPort(true);
        mTvCourseDetail1.getSettings().setDisplayZoomControls(false);
        mTvCourseDetail1.getSettings().setLoadWithOverviewMode(true);
        mTvCourseDetail1.getSettings().setDefaultFontSize(36);
    }

    @Override
    public void showLive(LiveLesson lesson) {
        mLiveLesson = lesson;

        // A null lesson leaves whatever the screen showed before.
        if (mLiveLesson != null) {
            refreshUI();
        }
    }

    @Override
    public void showClassList(List<LiveLessonTime> list) {
        // The same mItems backs both list kinds, so each delivery replaces the whole list rather
        // than appending to it.
        mItems.clear();
        mItems.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAppointmentList(List<LiveAppointmentTime> list) {
        mItems.clear();
        mItems.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        mTvCourseTitle.setText(mLiveLesson.getName());

        Glide.with(this)
                .load(mLiveLesson.getCover_img())
                .apply(new RequestOptions().placeholder(R.color.background).error(R.color.background))
                .into(mIvCourseImage);

        mTvTeacherName.setText(mLiveLesson.getTeaName());

        Glide.with(this)
                .load(mLiveLesson.getTeaIcon())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.head_default).error(R.drawable.head_default))
                .into(mIvTeacherImg);

        // The description is the remote page at the content URL, not text placed in the view.
        mTvCourseDetail1.loadUrl(mLiveLesson.getContentUrl());

        // Same pattern as the pager card: 99.0 shows as "99" and 12.5 as "12.5", after a small ¥
        // sign.
        DecimalFormat df = new DecimalFormat("#.##");
        mTxtPrice.setText(Html.fromHtml("<small>¥</small><font>" + df.format(mLiveLesson.getPrice()) + "</font>"));
        mTxtPrice.setTextColor(getResources().getColor(R.color.base_font_red));
        mTxtBuyer.setText(String.format("已有%s人购买", mLiveLesson.getSales_num()));

        mTvGradeLabel.setText(mLiveLesson.getGradeName());

        // Each call, including the reload after a payment, builds a fresh Items list and adapter
        // with one binder registered below, so only the item type fetched for this lesson type is
        // registered.
        mTvCourseTimeList.setLayoutManager(new LinearLayoutManager(this));
        mItems = new Items();
        mAdapter = new MultiTypeAdapter(mItems);

        mTvCourseTimeList.setAdapter(mAdapter);

        // Once bought, the buy bar is hidden and choosing a time becomes visible for one-to-one
        // lessons; the courseware entry appears only when an enclosure URL exists.
        if (mLiveLesson.getIsBuy() == 1) {
            mBtnToBuy.setEnabled(false);
            mBtnToBuy.setText("已购买");

            if (!TextUtils.isEmpty(mLiveLesson.getEnclosure_url())) { // 有课件
                mFlPpt.setVisibility(View.VISIBLE);
            }
            mTvChooseTime.setVisibility(mLiveLesson.getType() == LiveType.ONE_TO_ONE.typeId ? View.VISIBLE : View.GONE);
            mRlBuy.setVisibility(View.GONE);

        } else {
            mBtnToBuy.setEnabled(true);
            mBtnToBuy.setText("购买课程");
        }

        // The lesson type picks the section title, the registered item binder and the presenter
        // request that fills the list, and these must match so every delivered item has a binder.
        if (mLiveLesson.getType() == LiveType.ONE_TO_ONE.typeId) { // 约课
            mTvCourseDetailTitle2.setText("可约时间：");

            mAdapter.register(LiveAppointmentTime.class, new LiveDetailAppointmentTimeViewBinder());

            mPresenter.getAppointmentList(mLiveLessonId);
        } else {
            mTvCourseDetailTitle2.setText("课程表：");

            mAdapter.register(LiveLessonTime.class, new LiveLessonTimeViewBinder());

            mPresenter.getClassList(mLiveLessonId);
        }

    }

    @Override
    public String setupToolBarTitle() {
        return "课程详情";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return true;
    }

    /**
     * The share icon works only after the detail has loaded; it shares a link to the lesson's
     * content page with the lesson name as description.
     */
    @Override
    public boolean setupToolBarRightButton1(View rightBtn1) {

        ((ImageView) rightBtn1).setImageResource(R.drawable.class_share);
        rightBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share before the detail arrives.
                if (mLiveLesson == null) {
                    return;
                }
                // The link is the same content URL the WebView shows.
                UMWeb web = new UMWeb(mLiveLesson.getContentUrl());
                web.setTitle("学无止境");//标题
                web.setThumb(new UMImage(LiveLessonDetailActivity.this, R.mipmap.share_icon));
                web.setDescription(mLiveLesson.getName());//描述

                new ShareAction(LiveLessonDetailActivity.this)
                        .withMedia(web)//链接
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.FACEBOOK)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // Only a failure is reported to the user; start, success and
                                // cancel are silent.
                                ToastUtils.showShort("分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .open();
            }
        });

        return true;
    }

    /**
     * One handler serves four views, told apart by id.
     */
    @OnClick({R.id.btn_to_buy, R.id.btn_server, R.id.tv_choose_time, R.id.fl_ppt})
    public void onViewClicked(View view) {
        // Apart from the QQ link, the targets need the detail.
        if (mLiveLesson == null && view.getId() != R.id.btn_server) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_server:
                // 打开QQ
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未安装QQ");
                }

                break;
            case R.id.btn_to_buy:
                // The stop-sale check comes before the login check, so a stopped course shows its
                // toast even to signed-out users.
                if (mLiveLesson.getIsStopSale() == 1) {
                    ToastUtils.showShort("课程已停售");
                    return;
                }

                // The payment screen opens only when needLogin returns true; the lesson type
                // chooses Live2OnePayActivity or Live2MorePayActivity.
                if (AppLoginUtil.needLogin(this)) {
                    if (mLiveLesson.getType() == LiveType.ONE_TO_ONE.typeId) { // 一对一
                        Live2OnePayActivity.startActivity(this, mLiveLessonId);
                    } else { // 多对多
                        Live2MorePayActivity.startActivity(this, mLiveLessonId);
                    }
                }

                break;
            case R.id.tv_choose_time:
                // The booking screen gets the lesson name, the lesson id and the lesson's order
                // id.
                LiveAppointmentActivity.startActivity(this, mLiveLesson.getName(), mLiveLessonId, mLiveLesson.getOrderId());
                break;
            case R.id.fl_ppt:
                // The courseware frame is shown only when a URL exists, but the check is repeated
                // here before any permission prompt.
                if (TextUtils.isEmpty(mLiveLesson.getEnclosure_url())) {
                    ToastUtils.showShort("本课程无PPT课件");
                    return;
                }

                // Both storage permissions are asked together; RxPermissions emits true only when
                // all of them are granted, and a denial or an error does nothing.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) { // 申请成功

                                    downloadPPT();

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });

                break;
        }
    }

    /**
     * 下载PPT
     */
    private void downloadPPT() {
        // The progress indicator is hidden on completion or on error; the subscription is handed
        // to mRxManage in onSubscribe.
        showProgress();
        // The download runs on the io scheduler, and results come back on the main thread for
        // startActivity and the toasts.
        DownloadDocumentUtil.download(this, mLiveLesson.getEnclosure_url())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        // Each downloaded file is opened as a PPT right away through an external
                        // viewer, when one is installed.
                        Intent pptFileIntent = OpenFilesUtil.getPPTFileIntent(file.getPath());
                        try {
                            startActivity(pptFileIntent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showShort("无法打开PPT");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failed download no file is delivered, so only this toast
                        // appears.
                        ToastUtils.showShort("无法下载PPT");
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this unregister the event bus would keep delivering BuySuccess events to a
        // destroyed screen.
        Arad.bus.unregister(this);
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(EventModel.BuySuccess success) {
        // 刷新数据
        mPresenter.getDetail(mLiveLessonId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the Umeng share SDK can finish a share that returned from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
