/*
 * Shows the user's selected courses as swipeable tabs, one page per course. When the view is
 * created, onViewCreated reads the course list from the shared UserSelectionSpec and attaches a
 * pager adapter that builds an OnlineSubjectListFragment for each course id. It then calls
 * initMagicIndicator, which builds a title strip bound to the pager. The adapter and the strip
 * both read mDataList when they are asked, so the list is set before either is attached.
 */
package com.norrolio.l4_bottom_tab.ui.module3_onlineLesson;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoCourse;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OnlineSubjectFragment extends Fragment {
    private MagicIndicator mMagicIndicator;
    private ViewPager mFragmentPager;
    private int selectTabColor;

    private List<LearnInfoCourse> mDataList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_subject, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        mMagicIndicator = root.findViewById(R.id.magic_indicator);
        mFragmentPager = root.findViewById(R.id.pager_subject);

        selectTabColor = ContextCompat.getColor(getActivity(), R.color.orange);

        // The list is read again on each view creation, so the page count and the titles reflect
        // the list held at that moment.
        mDataList = UserSelectionSpec.getInstance().getCourses();

        // The adapter survives view recreation. It uses the child fragment manager, so its pages
        // belong to this fragment.
        if (mAdapter == null) {
            mAdapter = new SubjectPagerAdapter(getChildFragmentManager());
        }
        mFragmentPager.setAdapter(mAdapter);

        initMagicIndicator();

    }

    private SubjectPagerAdapter mAdapter;

    /**
     * getItemId is not overridden here, so FragmentPagerAdapter keys its page fragments by
     * position, and a page made for a position is reused for that position.
     */
    private class SubjectPagerAdapter extends FragmentPagerAdapter {


        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // The course id becomes the page's subject argument, which the list fragment sends
            // with each request.
            return OnlineSubjectListFragment.newInstance(mDataList.get(position).id);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }
    }


    private void initMagicIndicator() {

        // This is 20dp in pixels, used for the strip's end padding, the fill's side padding and
        // the gap between titles. With three courses, the strip has 20dp at each end and two 20dp
        // gaps.
        final int dp20_px = SizeUtils.dp2px(20);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setLeftPadding(dp20_px);
        commonNavigator.setRightPadding(dp20_px);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard lets the strip be built with no list, showing zero titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).name);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title moves the pager to
                        // its own page.
                        mFragmentPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The fill wraps the selected title with 20dp extra on each side, in the orange
                // loaded earlier. Selected text turns white over it and other titles stay black.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(dp20_px);
                indicator.setFillColor(selectTabColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles. The ColorDrawable has no size of
        // its own, so reporting dp20_px as its width turns each divider into a 20dp blank gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return dp20_px;
            }
        });
        // This forwards the pager's scroll and page-change events to the indicator, so the
        // highlight follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mFragmentPager);
    }

}
