/*
 * Supplies the three pages of a live-lesson screen to a pager, titled interaction, course
 * introduction and teacher introduction. The fixed title array sets the page count, and getItem
 * builds each page's fragment from the lesson and params given to the constructor, so both must be
 * non-null before the matching page is requested.
 */
package com.norrolio.l4_bottom_tab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.Chat2MoreFragment;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveIntroFragment;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveTeacherIntroFragment;

public class LiveLessonFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] mTitleList = {"互动", "课程介绍", "老师介绍"};
    private LiveLesson mLiveLesson;
    private LiveParams mLiveParams;


    public LiveLessonFragmentAdapter(FragmentManager fm, LiveLesson lesson, LiveParams params) {
        super(fm);
        mLiveLesson = lesson;
        mLiveParams = params;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls to the teacher page; getCount keeps positions
        // within 0 to 2.
        if (position == 0)
            return Chat2MoreFragment.newInstance(mLiveParams.getRoomId());
        else if (position == 1) {
            return LiveIntroFragment.newInstance(mLiveLesson.getContentUrl());
        } else {
            return LiveTeacherIntroFragment.newInstance(mLiveLesson.getTeaId());
        }

    }

    @Override
    public int getCount() {
        return mTitleList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList[position];
    }
}
