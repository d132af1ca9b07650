/*
 * Shows the courses the user has liked as swipeable tabs, one OnlineSubjectListFragment page per
 * course id. onViewCreated reads the liked list from the shared UserSelectionSpec and attaches a
 * pager adapter that is kept across view recreation. initMagicIndicator then builds a title strip:
 * tapping a title moves the pager, and the highlight follows the pager. The pager adapter and the
 * strip both read mDataList whenever they are asked, so the list is set before either is attached.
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

public class RecommendOnlineSubjectFragment extends Fragment {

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

        // The color is loaded before the strip is built, because the indicator's fill reads it.
        selectTabColor = ContextCompat.getColor(getActivity(), R.color.orange);

        // The liked list is read again on every view creation, so the count and the titles reflect
        // it at that moment.
        mDataList = UserSelectionSpec.getInstance().getLikeCourses();

        // The adapter is created only for the first view and reused after that. The child fragment
        // manager ties its pages to this fragment.
        if (mAdapter == null) {
            mAdapter = new SubjectPagerAdapter(getChildFragmentManager());
        }
        mFragmentPager.setAdapter(mAdapter);

        initMagicIndicator();

    }

    private SubjectPagerAdapter mAdapter;

    private class SubjectPagerAdapter extends FragmentPagerAdapter {


        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its course id as the subject argument for its lesson requests.
            return OnlineSubjectListFragment.newInstance(mDataList.get(position).id);
        }

        // Pages are kept under the course's id, not its position, so a view rebuilt after the
        // liked courses change gets new pages instead of the old ones at the same positions.
        @Override
        public long getItemId(int position) {
            // Each course id must be non-null here, because the item id is the hashCode of the id
            // string.
            return mDataList.get(position).id.hashCode();
        }

        @Override
        public int getCount() {
            // The strip's title count also comes from mDataList, so tapping title i always opens
            // page i.
            return mDataList.size();
        }
    }


    private void initMagicIndicator() {

        // This is 20dp in pixels, shared by the strip's end padding, the fill's side padding and
        // the gaps between titles. Four liked courses give 20dp at each end and three 20dp gaps.
        final int dp20_px = SizeUtils.dp2px(20);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setLeftPadding(dp20_px);
        commonNavigator.setRightPadding(dp20_px);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This returns 0 when no list is set, so the strip draws no titles instead of
                // failing.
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
                        // The captured final index makes each title open its own page.
                        mFragmentPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The fill wraps the selected title in orange with 20dp extra on each side.
                // Selected text turns white over it, and other titles stay black.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(dp20_px);
                indicator.setFillColor(selectTabColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles. The blank ColorDrawable reports dp20_px as its
        // width, which turns each divider into a 20dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return dp20_px;
            }
        });
        // This pushes the pager's scroll and page-change events into the indicator, so the
        // highlight follows swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mFragmentPager);
    }

}
