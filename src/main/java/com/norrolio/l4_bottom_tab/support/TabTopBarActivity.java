package com.norrolio.l4_bottom_tab.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;

import java.util.List;

/**
 * Tabs in the top bar over a pager of fragments, with a back button. Titles and fragments are
 * asked for in onPostCreate, so a subclass may read its extras in its onCreate body.
 */
public abstract class TabTopBarActivity extends BaseSDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_top_bar);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both lists are asked for once here. They must be the same length: getCount uses the
        // fragments, and getPageTitle reads titles at the same positions.
        final List<String> titles = getTitles();
        final List<Fragment> fragments = getTabFragments();
        ViewPager pager = findViewById(R.id.tab_pager);
        // FragmentPagerAdapter looks for a page's fragment in the fragment manager first. After a
        // recreate, getItem may not be called and the new list's instances may go unused.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Throws if titles is shorter than fragments, since positions go up to getCount()
                // - 1.
                return titles.get(position);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    /**
     * Tab titles, in the order of getTabFragments.
     */
    @NonNull
    protected abstract List<String> getTitles();

    /**
     * Pages in tab order; the size of this list is the number of tabs.
     */
    @NonNull
    protected abstract List<Fragment> getTabFragments();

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
