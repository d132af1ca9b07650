/*
 * Shows a message detail as a web page inside a list row. Each bind installs a WebViewClient, then
 * sets the WebView's script, zoom and layout settings, and only then loads the message's content
 * URL. Every setting is therefore in place before the page starts to load.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrolio.l4_bottom_tab.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 展示Html内容的消息详情
 *
 */
public class MessageDetailWebViewBinder extends ItemViewBinder<Message, MessageDetailWebViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_message_web, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Message webPage) {
        // Returning true marks the URL as handled here, so links clicked in the page load in this
        // same WebView.
        holder.mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page whose certificate fails is not
                // shown.
                handler.cancel();
            }
        });
        holder.mWebView.getSettings().setJavaScriptEnabled(true);
        holder.mWebView.getSettings().setSupportZoom(true);
        holder.mWebView.getSettings().setBuiltInZoomControls(true);
        // The wide viewport together with overview mode lays the page out at its full width and
        // zooms out to fit the row.
        holder.mWebView.getSettings().setUseWideViewPort(true);
        holder.mWebView.getSettings().setDisplayZoomControls(false);//取消缩放按钮
        holder.mWebView.getSettings().setLoadWithOverviewMode(true);
        // A default font size of 36 applies to any text on the page that sets no size of its own.
        holder.mWebView.getSettings().setDefaultFontSize(36);

        holder.mWebView.loadUrl(webPage.getContentUrl());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        WebView mWebView;

        ViewHolder(View itemView) {
            super(itemView);
            mWebView = itemView.findViewById(R.id.webView);
        }
    }
}
