/*
 * Converts dp to whole pixels using the system display density.
 */
package com.norrolio.arad.utils;

import android.content.res.Resources;

public class SizeUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds halves up: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
