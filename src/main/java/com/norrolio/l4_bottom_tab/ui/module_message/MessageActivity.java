/*
 * Holds the message centre: a ViewPager with one MessageListFragment per entry in TITLES, tied to
 * a TabLayout for the tab headers. The tab index selects the message type passed to each fragment.
 */
package com.norrolio.l4_bottom_tab.ui.module_message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;

/**
 * 消息中心: system messages and course messages, one tab each (the user is logged in).
 */
public class MessageActivity extends BaseSDActivity {

    /**
     * The order of this array fixes the types: index 0 lists type 1 and index 1 lists type 2. The
     * tab count follows its length.
     */
    private static final String[] TITLES = {"系统消息", "课程消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ViewPager pager = findViewById(R.id.view_pager);
        // FragmentPagerAdapter calls getItem only for tabs whose fragment does not exist yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Tab i lists the messages of type i + 1
                return MessageListFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                // The tab count comes from TITLES, so adding a title adds a tab of the next type.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager reads these titles for the tab headers.
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    @Override
    public String setupToolBarTitle() {
        return "消息中心";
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
