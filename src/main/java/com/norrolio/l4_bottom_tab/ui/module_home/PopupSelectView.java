/*
 * Wraps a full-size, focusable PopupWindow that holds a ViewPager fed by a caller's PagerAdapter,
 * together with a MagicIndicator tab strip built from that adapter's page count and titles. The
 * constructor inflates the layout, creates the window, attaches the adapter and then builds the
 * indicator, binding the indicator to the pager so that swipes and title taps stay in sync. show()
 * drops the window below an anchor view, dismiss() acts only while the window is showing, and
 * callers learn that it closed through setOnDismissListener.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.l4_bottom_tab.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PopupSelectView {

    private PopupWindow mPopupWindow;
    /**
     * Also used by each title's click listener to switch pages.
     */
    private ViewPager mViewPager;
    private MagicIndicator mIndicator;

    public PopupSelectView(final Context context,final PagerAdapter pagerAdapter){
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_popup_select, null);
        mIndicator = layout.findViewById(R.id.magic_indicator);
        mViewPager = layout.findViewById(R.id.view_pager);

        // The final argument makes the window focusable.
        mPopupWindow = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        //设置点击外部可消失
        mPopupWindow.setOutsideTouchable(true);
        //设置背景透明
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mViewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is attached, so the indicator is built from the same adapter that
        // the pager shows.
        initIndicator(context,pagerAdapter);
    }


    public void show(View anchor){
        // Below Android N (API 24), the compat drop-down is used with Gravity.BOTTOM and the
        // window keeps its MATCH_PARENT height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PopupWindowCompat.showAsDropDown(mPopupWindow, anchor, 0, 0, Gravity.BOTTOM);
        } else {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The window is sized to the space under the anchor: on a 1920 px tall screen with the
            // anchor's bottom at 200 px, the height becomes 1720 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // This replaces the MATCH_PARENT height set in the constructor before the window is
            // shown.
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(anchor, 0, 0);
        }
    }

    public void dismiss(){
        // The guard makes dismiss() a no-op when the window is hidden.
        if (isShow()){
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow(){
        return mPopupWindow.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        mPopupWindow.setOnDismissListener(listener);
    }

    private void initIndicator(final Context context ,final PagerAdapter pagerAdapter) {

        // Twenty dp converted to pixels, used both for the navigator's side padding and for the
        // indicator's horizontal padding.
        int padding20 = SizeUtils.dp2px(20);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setLeftPadding(padding20);
        commonNavigator.setRightPadding(padding20);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the pager's adapter, so the strip has one title per page.
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // Titles are black normally and white when selected, where they sit over the
                // orange fill of the WrapPagerIndicator.
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that title's page; index is
                        // captured as final for this listener.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setHorizontalPadding(padding20);
                indicator.setFillColor(ContextCompat.getColor(context, R.color.orange));
                return indicator;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE places dividers only between titles, not at the two ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable created with no colour draws nothing, and its intrinsic width of 50 dp
        // turns the divider into plain spacing between titles.
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return SizeUtils.dp2px(50);
            }
        });

        // Links the indicator to the pager so that page scrolls and selections move the indicator.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }
}
