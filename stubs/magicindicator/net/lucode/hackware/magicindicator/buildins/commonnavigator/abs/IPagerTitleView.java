/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Written from the calls this app makes.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator. An implementation must be a View; a TextView's text should be
 * centred (the indicator is placed around the centred text).
 */
public interface IPagerTitleView {

    /**
     * Its page is now the selected one.
     */
    void onSelected();

    /**
     * Its page is not the selected one.
     */
    void onDeselected();
}
