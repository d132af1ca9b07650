package com.norrolio.l4_bottom_tab.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.FragmentOnline;
import com.norrolio.l4_bottom_tab.ui.module_home.FragmentHome;

/**
 * The main screen: a bottom tab bar over the tab roots FragmentHome and FragmentOnline. A tab root
 * is added when first shown and then only hidden and shown, so its view is made once. An opened
 * notification's extras arrive in the intent as "jpush_extra"; no keys in them are fixed, so
 * nothing is opened from them.
 */
public class StartActivity extends BaseSDActivity {

    /**
     * An index in this array is the tab number, and showTab tags fragments "tab" + index. Index 0
     * builds FragmentHome and any other index builds FragmentOnline, so a third tab needs that
     * choice changed too.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_online};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        for (int i = 0; i < TABS.length; i++) {
            final int tab = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // Also runs after a restore: restored tabs are found by tag, so tab 0 is shown and the
        // rest hidden without being added twice.
        showTab(0);
    }

    private void showTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Found by tag, also after the fragment manager has restored the tabs.
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == tab && fragment == null) {
                transaction.add(R.id.fl_tab_content, i == 0 ? new FragmentHome() : new FragmentOnline(), "tab" + i);
            } else if (i == tab) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            ((TextView) findViewById(TABS[i])).setTextColor(ContextCompat.getColor(this,
                    i == tab ? R.color.orange : R.color.text_gray));
        }
        // commit, not commitNow, so the change applies later on the main thread; calling it after
        // the state is saved throws.
        transaction.commit();
    }
}
