/*
 * Supplies the four pages of one lesson's detail pager. The intro page gets the whole lesson, the
 * period and teacher pages get only its id, and the comment page gets the id together with the
 * comment count and star rating. The page count and titles both come from mTitleList.
 */
package com.norrolio.l4_bottom_tab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;
import com.norrolio.l4_bottom_tab.ui.common.CommentFragment;
import com.norrolio.l4_bottom_tab.ui.common.IntroWithWebFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonPeriodListFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonTeacherListFragment;

/**
 * The four pages of a recorded lesson: intro, periods, teachers, comments (index 3). A state
 * adapter, so a new adapter for a reloaded lesson makes new pages.
 */
public class OnlineLessonFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount reads the length of this array, so adding a title adds a page; getItem then needs a
     * matching case, or the new position falls to the comment page.
     */
    private String[] mTitleList = {"课程介绍", "课程目录", "老师介绍", "评价"};
    private OnlineLesson mLesson;

    public OnlineLessonFragmentAdapter(FragmentManager fm, OnlineLesson lesson) {
        super(fm);
        mLesson = lesson;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the intro page receives the whole lesson object; the other pages are built
                // from the lesson's id.
                return IntroWithWebFragment.newInstance(mLesson);
            case 1:
                return OnlineLessonPeriodListFragment.newInstance(mLesson.getId());
            case 2:
                return OnlineLessonTeacherListFragment.newInstance(mLesson.getId());
            default:
                // The default branch covers position 3 and any other position. For example, a
                // fifth title would make position 4 a second comment page.
                return CommentFragment.newInstance(mLesson.getId(), 0, mLesson.getEvaluate_num(), mLesson.getStarNum());
        }
    }

    @Override
    public int getCount() {
        return mTitleList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes mTitleList directly, so titles and page count can never disagree.
        return mTitleList[position];
    }
}
