/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Written from the calls this app makes.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * What a CommonNavigator draws behind its titles to mark the selected one. An implementation
 * must be a View; the navigator lays it over the whole title strip, behind the titles, so the
 * indicator's coordinates are the strip's.
 */
public interface IPagerIndicator {

    /**
     * Where each title's text is, by page index, in this view's coordinates; called after every
     * layout of the titles.
     */
    void setTitleBounds(List<Rect> textBounds);

    /**
     * The real library gives indicators PositionData through onPositionDataProvide, not text Rects
     * through setTitleBounds.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
