/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Written from the calls this app makes.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator's titles and indicator; read when the navigator is attached to a
 * MagicIndicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * The number of titles; it should match the pager's page count.
     */
    public abstract int getCount();

    /**
     * The title for a page; a click listener on it is the caller's (the navigator sets none).
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
