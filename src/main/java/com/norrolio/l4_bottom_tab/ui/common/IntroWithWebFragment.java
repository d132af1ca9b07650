/*
 * Shows a lesson's intro page, a list of recommended lessons and a courseware button, all fed from
 * the arguments Bundle that newInstance fills. newInstance copies three values from the lesson
 * under "url", "ppt" and "tjList", and onViewCreated reads them back under those same keys. If a
 * key is renamed on one side, the matching view stays empty. A tap on a recommendation starts the
 * lesson detail screen. A tap on the button runs downloadPpt, which fetches the file off the main
 * thread and hands it to a viewer intent, with a progress indicator shown for the length of the
 * download.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.RecommendLessonAdapter;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonDetailActivity;
import com.norrolio.l4_bottom_tab.util.DownloadDocumentUtil;
import com.norrolio.l4_bottom_tab.util.OpenFilesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * "课程介绍" page of a recorded lesson: its web page, the PPT button (when it has courseware) and
 * the recommended lessons, which open in the detail screen.
 */
public class IntroWithWebFragment extends ToolBarFragment {

    WebView mWebView;
    RecyclerView mRecommendList;
    Button mBtnPpt;
    /**
     * Kept from ButterKnife.bind in onCreateView so that onDestroyView can release the binding
     * when the view goes away.
     */
    private Unbinder mUnbinder;

    /**
     * The recommended lessons go in on their own: OnlineLesson does not parcel them.
     */
    public static IntroWithWebFragment newInstance(OnlineLesson lesson) {
        IntroWithWebFragment fragment = new IntroWithWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", lesson.getContentUrl());
        bundle.putString("ppt", lesson.getEnclosure_url());
        bundle.putParcelableArrayList("tjList", lesson.getTjList());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_with_web, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null.
        Bundle bundle = getArguments();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(bundle.getString("url"));

        mRecommendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecommendList.setNestedScrollingEnabled(false);
        // Each recommendation row reports its lesson id through the listener, which opens the
        // detail screen with that id as the "lessonId" extra.
        mRecommendList.setAdapter(new RecommendLessonAdapter(bundle.getParcelableArrayList("tjList"),
                new RecommendLessonAdapter.OnRecommendLessonClickListener() {
                    @Override
                    public void onLessonClick(String lessonID) {
                        startActivity(new Intent(getActivity(), OnlineLessonDetailActivity.class).putExtra("lessonId", lessonID));
                    }
                }));

        // Declared final so the anonymous click listener can capture it.
        final String ppt = bundle.getString("ppt");
        // A null or empty URL gives GONE, so lessons without courseware offer no way to reach
        // downloadPpt; the listener below is set either way.
        mBtnPpt.setVisibility(TextUtils.isEmpty(ppt) ? View.GONE : View.VISIBLE);
        mBtnPpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadPpt(ppt);
            }
        });
    }

    /**
     * Downloads the courseware and opens it in a viewer.
     */
    private void downloadPpt(String url) {
        // Progress goes up before subscribing, and only onError and onComplete take it down, so it
        // stays up while the viewer is being started in onNext.
        showProgress();
        // The download runs on the io scheduler and its callbacks come back on the main thread,
        // where starting an activity and touching views is allowed.
        DownloadDocumentUtil.download(getActivity(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to mRxManage from the base fragment rather
                        // than kept in this class.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(File file) {
                        // Each emitted file starts a viewer, built by OpenFilesUtil from the
                        // downloaded file's path.
                        startActivity(OpenFilesUtil.getPPTFileIntent(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Every failure, whatever its cause, gives the same short toast.
                        ToastUtils.showShort("无法下载PPT");
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView after the base class has handled the view's
        // teardown.
        mUnbinder.unbind();
    }
}
