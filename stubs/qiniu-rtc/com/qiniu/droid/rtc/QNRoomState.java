/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (BaseLive2ViewActivity): a type only; this stand-in never
 * reports a state change.
 */
package com.qiniu.droid.rtc;

/**
 * A room connection state, as passed to QNRoomEventListener.onStateChanged.
 */
public final class QNRoomState {

    private QNRoomState() {
    }
}
