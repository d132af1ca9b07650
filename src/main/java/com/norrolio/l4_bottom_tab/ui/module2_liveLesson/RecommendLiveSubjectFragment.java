/*
 * Shows one tab and one page for each course in the user's liked-courses list. A MagicIndicator
 * strip of titles sits above a ViewPager, whose pages are LiveSubjectTypeFragment instances built
 * from each course id. mDataList is read from UserSelectionSpec when the view is created and is
 * shared by the tab adapter and the pager adapter, so both report the same count and order.
 * ViewPagerHelper.bind ties the strip to the pager, so swiping moves the highlight and tapping a
 * title moves the pager.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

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

public class RecommendLiveSubjectFragment extends Fragment {

    private MagicIndicator mMagicIndicator;
    private ViewPager mFragmentPager;
    /**
     * A null list yields no tabs and no pages, because both getCount methods return 0 for it.
     */
    private List<LearnInfoCourse> mDataList;
    /**
     * Orange fill behind the selected title. It is resolved in onViewCreated before
     * initMagicIndicator runs, because the indicator built there reads it.
     */
    private int selectTabColor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_subject, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mFragmentPager = view.findViewById(R.id.pager_subject);

        selectTabColor = ContextCompat.getColor(getActivity(), R.color.orange);

        // Must be set before the pager adapter is attached and the indicator is built, because
        // both count from it.
        mDataList = UserSelectionSpec.getInstance().getLikeCourses();

        // The child fragment manager keeps the pages tied to this fragment's lifecycle rather than
        // to the activity's.
        SubjectPagerAdapter adapter = new SubjectPagerAdapter(getChildFragmentManager());
        mFragmentPager.setAdapter(adapter);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        // One 20dp spacing is reused for the strip's outer padding, for the indicator's padding
        // around a title and for the gap between titles.
        final int distance = SizeUtils.dp2px(20);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setLeftPadding(distance);
        commonNavigator.setRightPadding(distance);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles are black when idle and white when selected, so the selected title reads
                // against the orange indicator behind it.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).name);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                // index is captured for each title, so tapping the third title calls
                // setCurrentItem(2).
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // WrapPagerIndicator draws a filled shape around the selected title, widened by
                // distance on each side.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(distance);
                indicator.setFillColor(selectTabColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, not at the ends, where the padding already gives
        // the spacing. With three courses there are two gaps, each of width distance.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The drawable is used only for its width; the title container sizes each divider from
        // getIntrinsicWidth.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return distance;
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, mFragmentPager);
    }

    private class SubjectPagerAdapter extends FragmentPagerAdapter {

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page for the course id. The pager adapter calls this only when it has
            // no page stored under that position's item id.
            return LiveSubjectTypeFragment.newInstance(mDataList.get(position).id);
        }

        // Pages are kept under the course's id, not its position, so a view rebuilt after the
        // liked courses change gets new pages instead of the old ones at the same positions.
        @Override
        public long getItemId(int position) {
            return mDataList.get(position).id.hashCode();
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }
    }
}
