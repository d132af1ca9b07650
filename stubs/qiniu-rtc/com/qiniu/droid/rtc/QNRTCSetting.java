/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (BaseLive2ViewActivity); nothing reads the settings, as
 * there is no video device here.
 */
package com.qiniu.droid.rtc;

/**
 * Capture and encoding settings handed to QNRTCManager.initialize.
 */
public class QNRTCSetting {

    public enum CAMERA_FACING_ID {
        FRONT
    }

    public QNRTCSetting setAudioBitrate(int bitrate) {
        return this;
    }

    public QNRTCSetting setCameraID(CAMERA_FACING_ID cameraId) {
        return this;
    }

    public QNRTCSetting setVideoEncodeFormat(QNVideoFormat format) {
        return this;
    }
}
