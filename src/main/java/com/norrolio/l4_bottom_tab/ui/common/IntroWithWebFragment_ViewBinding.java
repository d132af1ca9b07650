/*
 * Looks up IntroWithWebFragment's web view, recommendation list and ppt button in the given root
 * view and assigns them to the fragment's fields. unbind sets all three fields back to null and
 * can run only once.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_bottom_tab.R;

public class IntroWithWebFragment_ViewBinding implements Unbinder {
    private IntroWithWebFragment target;

    @UiThread
    public IntroWithWebFragment_ViewBinding(IntroWithWebFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or has the wrong view type, so the
        // layout must contain all three views.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendList'", RecyclerView.class);
        target.mBtnPpt = Utils.findRequiredViewAsType(source, R.id.btn_ppt, "field 'mBtnPpt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroWithWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of touching the
        // fragment.
        this.target = null;

        target.mWebView = null;
        target.mRecommendList = null;
        target.mBtnPpt = null;
    }
}
