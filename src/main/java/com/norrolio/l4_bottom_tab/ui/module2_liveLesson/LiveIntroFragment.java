package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * "课程介绍" tab of the group class: the lesson's intro page in a WebView.
 */
public class LiveIntroFragment extends Fragment {

    public static LiveIntroFragment newInstance(String url) {
        LiveIntroFragment fragment = new LiveIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The WebView is made in code and is the whole view; there is no layout.
        WebView webView = new WebView(inflater.getContext());
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The URL comes from newInstance and is loaded again each time the view is created.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
