/*
 * Builds a scrollable tab strip with one tab per course from the shared user selection, and a
 * ViewPager with one child page per course. onViewCreated finds the views, resolves the highlight
 * colour, reads the course list, sets the pager adapter and then calls initMagicIndicator, which
 * configures the navigator and binds it to the pager. Both adapters index the same mDataList, so
 * tab i and page i always describe the same course. The list must be read before either adapter is
 * asked for its count or items.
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

public class LiveSubjectFragment extends Fragment {

    private ViewPager mFragmentPager;
    private MagicIndicator mMagicIndicator;
    /**
     * Shared by the tab-title adapter and the page adapter; position i in both refers to the same
     * course entry.
     */
    private List<LearnInfoCourse> mDataList;
    /**
     * Resolved once in onViewCreated before initMagicIndicator, because getIndicator reads this
     * field when the navigator builds its indicator.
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

        // Read before either adapter is created, since both adapters consult this list for counts
        // and items.
        mDataList = UserSelectionSpec.getInstance().getCourses();

        SubjectPagerAdapter adapter = new SubjectPagerAdapter(getChildFragmentManager());
        mFragmentPager.setAdapter(adapter);

        // Runs after the pager already has its adapter, so ViewPagerHelper.bind at the end
        // attaches to a pager that has its pages.
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        // 20dp converted to pixels once and reused for the strip's side padding, the highlight's
        // horizontal padding and the width of the gap between titles.
        final int dp20_px = SizeUtils.dp2px(20);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setLeftPadding(dp20_px);
        commonNavigator.setRightPadding(dp20_px);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero titles here instead of an exception.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Title text is the name of the course at the same index the page adapter uses for
                // its id.
                simplePagerTitleView.setText(mDataList.get(index).name);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // Black text normally and white when selected, so the selected title stands out
                // against the orange fill behind it.
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page; index is final so each
                        // listener keeps its own position.
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The fill wraps the selected title, widened by the 20dp padding on each side and
                // filled with selectTabColor.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(dp20_px);
                indicator.setFillColor(selectTabColor);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent, and overriding getIntrinsicWidth
        // turns each divider into an empty 20dp gap; SHOW_DIVIDER_MIDDLE puts gaps only between
        // titles, not before the first or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return dp20_px;
            }
        });

        // Forwards pager scrolls and page changes to the indicator, so swiping moves the
        // highlight; together with the title click listener this keeps tabs and pages in sync both
        // ways.
        ViewPagerHelper.bind(mMagicIndicator, mFragmentPager);
    }

    /**
     * Built on the child fragment manager, so the page fragments belong to this fragment rather
     * than to the activity.
     */
    private class SubjectPagerAdapter extends FragmentPagerAdapter {
        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a LiveSubjectTypeFragment filtered by the id of the course at that
            // position.
            return LiveSubjectTypeFragment.newInstance(mDataList.get(position).id);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }
    }
}
