/*
 * Builder that records one activity and a dark-font choice, then applies it in init by editing the
 * window's system UI flags. On Android M and later, dark font sets the light-status-bar flag and
 * paints the bar white, and light font clears that flag.
 */
package com.norrolio.arad.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Status bar style of one activity: ImmersionBar.with(activity).statusBarDarkFont(true).init().
 */
public class ImmersionBar {

    private final Activity mActivity;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Dark icons and text on a white status bar (API 23 and later).
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public void init() {
        // Below M the light-status-bar flag does not exist, so init does nothing there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        // The current flags are read first and kept, so only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (mDarkFont) {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mActivity.getWindow().setStatusBarColor(Color.WHITE);
        } else {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
