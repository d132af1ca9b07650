/*
 * Binds an item that holds a title and a list of lesson covers to a row with that title, a
 * swipeable pager of gallery fragments and a circle indicator. Each holder creates its pager
 * adapter once, on its first bind. Later binds only replace holder.lessons and notify that
 * adapter, because the adapter reads the list on every call. A single navigator, created with the
 * binder, receives the lesson count and is set on the indicator at each bind.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonPager;
import com.norrolio.l4_bottom_tab.support.pager.CircleColorNavigator;
import com.norrolio.l4_bottom_tab.support.pager.GalleryPagerTransformer;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveGalleryPagerFragment;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class LiveLessonPagerViewBinder extends ItemViewBinder<LiveLessonPager, LiveLessonPagerViewBinder.ViewHolder> {

    /**
     * Shared by every row this binder binds; each bind resets its circle count from the current
     * item.
     */
    private CircleColorNavigator mNavigator;

    /**
     * Passed to each pager adapter, which adds the page fragments through it.
     */
    private FragmentManager mFragmentManager;

    public LiveLessonPagerViewBinder(FragmentManager fragmentManager, Context context) {
        mFragmentManager = fragmentManager;
        mNavigator = new CircleColorNavigator(context);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_live_lesson_pager, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LiveLessonPager item) {
        holder.mTvCenterTitle.setText(item.title);
        // An item without lessons changes only the title, and the pager, indicator and
        // holder.lessons keep what the previous bind left.
        if (item.lessons == null) {
            return;
        }
        holder.lessons = item.lessons;
        mNavigator.setCircleCount(holder.lessons.size());
        holder.mMagicIndicator.setNavigator(mNavigator);
        // A holder keeps its first adapter, which reads the list of the item bound last; notifying
        // it makes every page anew from that list.
        if (holder.mViewPager.getAdapter() != null) {
            holder.mViewPager.getAdapter().notifyDataSetChanged();
        } else {
            holder.mViewPager.setPageTransformer(false, new GalleryPagerTransformer());
            holder.mViewPager.setAdapter(new FragmentStatePagerAdapter(mFragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return LiveGalleryPagerFragment.newInstance(holder.lessons.get(position));
                }

                @Override
                public int getCount() {
                    return holder.lessons.size();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // Returning POSITION_NONE for every page is what lets the notify above replace
                    // the old fragments; with the default answer, pages from the previous item
                    // would stay in place.
                    return POSITION_NONE;
                }
            });
            // The indicator is tied to the pager only once, together with the adapter, so page
            // scrolls and selections move its circles.
            ViewPagerHelper.bind(holder.mMagicIndicator, holder.mViewPager);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.magic_indicator)
        MagicIndicator mMagicIndicator;

        @BindView(R.id.tv_center_title)
        TextView mTvCenterTitle;

        @BindView(R.id.view_pager)
        ViewPager mViewPager;

        /**
         * The adapter reads this on each call, so it must be set before the adapter is created or
         * notified.
         */
        List<LiveLessonCover> lessons;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
