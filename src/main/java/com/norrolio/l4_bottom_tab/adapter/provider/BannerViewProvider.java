/*
 * Binds a home-page banner row to a ViewPager that shows one image per banner item, with a title
 * line under it. Each bind installs a new PagerAdapter over that banner's items and titles, and a
 * fresh page-change listener that keeps the title in step with the page. A banner image whose item
 * has a non-empty url opens that url in WebActivity when tapped.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.Banner;
import com.norrolio.l4_bottom_tab.model.bean.BannerItem;
import com.norrolio.l4_bottom_tab.ui.common.WebActivity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页轮播图: one page per banner image with the shown banner's title; tapping a banner with a
 * link opens it in WebActivity.
 */
public class BannerViewProvider extends ItemViewBinder<Banner, BannerViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull Banner banner) {
        // These lists are captured by the new adapter and listener made on each bind. The titles
        // list needs an entry for every item, because the listener below indexes it by page
        // position.
        final List<BannerItem> items = banner.getItemList();
        final List<String> titles = banner.getTitles();
        holder.mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the match is
                // plain identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final BannerItem item = items.get(position);
                // A new ImageView is built for every page that is instantiated; destroyItem
                // removes it from the container, and it is not reused.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(item.getImage()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item with a null or empty url ignores taps.
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            WebActivity.startActivity(v.getContext(), item.getUrl(), item.getTitle());
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The first title is shown to match page 0. An empty titles list leaves the text blank
        // instead of throwing.
        holder.mTitle.setText(titles.isEmpty() ? "" : titles.get(0));
        // Holders are recycled across banners, so listeners from an earlier bind are cleared.
        // Otherwise they would keep writing titles from the old banner's list.
        holder.mPager.clearOnPageChangeListeners();
        holder.mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                holder.mTitle.setText(titles.get(position));
            }
        });
    }

    /**
     * Holds the pager and the title view that each bind reuses.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewPager mPager;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mPager = itemView.findViewById(R.id.vp_banner);
            mTitle = itemView.findViewById(R.id.tv_banner_title);
        }
    }
}
