/*
 * Forwards straight to StartActivity, passing along any jpush_extra bundle, then finishes itself
 * with no transition animation.
 */
package com.norrolio.l4_bottom_tab.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, StartActivity.class);
        // The extra is copied only when present, so StartActivity gets no such key otherwise.
        if (getIntent().getBundleExtra("jpush_extra") != null) {
            intent.putExtra("jpush_extra", getIntent().getBundleExtra("jpush_extra"));
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
