/*
 * Web page screen, opened through startActivity with a URL and a title as the "url" and "title"
 * extras. onCreate loads the URL into the WebView, and the toolbar takes the title.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;

/**
 * Shows a web page under a toolbar with its title.
 */
public class WebActivity extends BaseSDActivity {

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebView webView = findViewById(R.id.web_view);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public String setupToolBarTitle() {
        // The title is read from the intent each time the toolbar asks; no copy is kept.
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean setupToolBarLeftButton(View button) {
        // The toolbar's left button behaves like the back key.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
