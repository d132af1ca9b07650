/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (BaseLive2ViewActivity): a type only; this stand-in never
 * reports statistics.
 */
package com.qiniu.droid.rtc;

/**
 * Stream statistics, as passed to QNRoomEventListener.onStatisticsUpdated.
 */
public final class QNStatisticsReport {

    private QNStatisticsReport() {
    }
}
