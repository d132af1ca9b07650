/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (QN_RTC_MANAGE); there is no video device or server here.
 */
package com.qiniu.droid.rtc;

import android.content.Context;

/**
 * Process-wide set-up; must run before any QNRTCManager is created.
 */
public class QNRTCEnv {

    private static boolean sInitialized;

    public static void init(Context context) {
        sInitialized = true;
    }

    static boolean isInitialized() {
        return sInitialized;
    }
}
