/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Written from the calls this app makes; the type MagicIndicator.setNavigator takes.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows. An implementation must be a View: setNavigator takes it from any
 * former parent and adds it to the indicator, filling it, then calls onAttachToMagicIndicator.
 * The page callbacks come from the ViewPager bound with ViewPagerHelper.bind.
 */
public interface IPagerNavigator {

    /**
     * The navigator's view has just been added to a MagicIndicator.
     */
    void onAttachToMagicIndicator();

    /**
     * The MagicIndicator is about to take another navigator, or this one again.
     */
    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
