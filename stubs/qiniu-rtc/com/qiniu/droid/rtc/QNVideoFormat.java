/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (BaseLive2ViewActivity); nothing reads the format, as
 * there is no video device here.
 */
package com.qiniu.droid.rtc;

/**
 * Video size and frame rate for encoding.
 */
public class QNVideoFormat {

    public QNVideoFormat(int width, int height, int frameRate) {
    }
}
